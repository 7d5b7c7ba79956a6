/*
 * Binds each hot brand name to a grid cell showing the name and a logo that Glide loads from a
 * URL. The URL is built from the API base URL and the brand name. A tap reports only the cell's
 * position to the caller, which maps it back to a name.
 */
package com.my.usedcar.brand

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.my.rct.net.ApiServiceManager
import com.my.rct.utils.Constants
import com.my.usedcar.databinding.ItemCarHotBrandBinding

class CarHotBrandAdapter(
    private val mContext: Context,
    private val mData: List<String>,
    private val onItemClick: (position: Int) -> Unit
) : RecyclerView.Adapter<CarHotBrandAdapter.CarHotBrandHolder>() {
    private val mInflater = LayoutInflater.from(mContext)

    inner class CarHotBrandHolder(binding: ItemCarHotBrandBinding) : RecyclerView.ViewHolder(binding.root) {
        val carHotBrandImg: ImageView = binding.carHotBrandImg
        val carHotBrandTv: TextView = binding.carHotBrandTv
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarHotBrandHolder {
        return CarHotBrandHolder(ItemCarHotBrandBinding.inflate(mInflater, parent, false))
    }

    override fun onBindViewHolder(holder: CarHotBrandHolder, position: Int) {
        holder.carHotBrandTv.text = mData[position]
        Glide.with(mContext)
            .load(Constants.getBrandUrl(ApiServiceManager.getUrl(), mData[position]))
            .into(holder.carHotBrandImg)
        // The bound position is passed rather than the name. The fragment indexes its own hot
        // brand list with it, which is the same list object this adapter reads as mData.
        holder.itemView.setOnClickListener { onItemClick.invoke(position) }
    }

    override fun getItemCount(): Int {
        return mData.size
    }
}
