/*
 * Shows a flat list of brand entries in a RecyclerView, with letter header rows mixed in among
 * brand rows that have a logo and click handling. getItemViewType picks the row kind from each
 * name, onCreateViewHolder inflates the matching binding, and onBindViewHolder fills it from the
 * same list position. The list is used as given, so headers must already sit in order among the
 * brands.
 */
package com.my.usedcar.brand

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.my.rct.net.ApiServiceManager
import com.my.rct.utils.Constants
import com.my.rct.view.sidebarview.PinyinBrandBean
import com.my.usedcar.databinding.ItemCarBrandBinding
import com.my.usedcar.databinding.ItemCarBrandLetterBinding

internal class CarBrandAdapter(
    private val mContext: Context,
    private val mData: List<PinyinBrandBean>,
    private val onItemClick: (item: Int) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == CAR_BRAND_LETTER_TYPE) {
            val binding = ItemCarBrandLetterBinding.inflate(mInflater, parent, false)
            return CarBrandLetterHolder(binding)
        } else {
            val binding = ItemCarBrandBinding.inflate(mInflater, parent, false)
            return CarBrandHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CarBrandLetterHolder) {
            holder.carBrandLetterTv.text = mData[position].brandName
        } else if (holder is CarBrandHolder) {
            holder.carBrandTv.text = mData[position].brandName
            // The logo URL comes from the service base URL read at bind time plus the brand name,
            // so each rebind follows whatever ApiServiceManager currently returns.
            val brandUrl = Constants.getBrandUrl(ApiServiceManager.getUrl(), mData[position].brandName)
            Glide.with(mContext).load(brandUrl).into(holder.carBrandImg)
            // Passes the bind-time adapter position, not the bean, so callers look the entry up in
            // data; header rows never get a listener.
            holder.itemView.setOnClickListener { onItemClick(position) }
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    // Single-character entries are the alphabet section headers
    override fun getItemViewType(position: Int): Int {
        // For example, "A" becomes a header while "Audi" becomes a brand row.
        return if (mData[position].brandName.length == 1) CAR_BRAND_LETTER_TYPE else CAR_BRAND_TYPE
    }

    /**
     * Returns the same list the adapter draws, so a position from onItemClick indexes it directly.
     */
    val data: List<PinyinBrandBean>
        get() = mData

    inner class CarBrandLetterHolder(binding: ItemCarBrandLetterBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val carBrandLetterTv = binding.carBrandLetterTv

    }

    inner class CarBrandHolder(binding: ItemCarBrandBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val carBrandImg = binding.carBrandImg
        val carBrandTv = binding.carBrandTv


    }

    companion object {
        private const val CAR_BRAND_LETTER_TYPE = 1
        private const val CAR_BRAND_TYPE = 2
    }
}
