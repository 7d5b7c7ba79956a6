/*
 * Renders a mixed list in which each String entry is a section title and every other entry is a
 * fault-code detail card. getItemViewType picks the view type from each entry's runtime type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder repeats the same String
 * test to cast the holder, so the two tests must stay in step. The caller's list is stored, not
 * copied, and tapping a card's freeze-details link passes that card's bean to the
 * showFreezeDetails callback.
 */
package com.my.detection.common

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.my.detection.R
import com.my.detection.databinding.LayoutDtcFaultDetailBinding
import com.my.detection.databinding.LayoutDtcFaultTitleBinding

import java.util.ArrayList

class DiagDtcFaultAdapter(
    private val mLayoutInflater: LayoutInflater,
    private val mDtcFaultDetailsList: ArrayList<Any>,
    private val showFreezeDetails: ((DiagDtcFaultDetailBean) -> Unit)
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val HEALTH_TITLE = 1
        private const val HEALTH_DETAIL = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than HEALTH_TITLE gets a detail holder.
        if (viewType == HEALTH_TITLE) {
            return DiagDtcFaultTitleHolder(
                LayoutDtcFaultTitleBinding.inflate(
                    mLayoutInflater,
                    parent,
                    false
                )
            )
        } else {
            return DiagDtcFaultDetailHolder(
                LayoutDtcFaultDetailBinding.inflate(
                    mLayoutInflater,
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val healthDetail = mDtcFaultDetailsList[position]
        if (healthDetail is String) {
            val titleHolder = holder as DiagDtcFaultTitleHolder
            titleHolder.dtcNameTv.text = healthDetail
        } else {
            // Every non-String entry must be a DiagDtcFaultDetailBean; anything else throws
            // ClassCastException here.
            val carHealth = healthDetail as DiagDtcFaultDetailBean
            val detailHolder = holder as DiagDtcFaultDetailHolder
            detailHolder.faultNameTv.text = "故障码：${carHealth.faultCode}"

            // eraseFlag is nullable, so both null and false take the red, not-erased branch.
            if (carHealth.eraseFlag == true) {
                detailHolder.faultStatus1Tv.text = "已清除"
                detailHolder.faultStatus1Tv.setBackgroundResource(R.drawable.shape_corner_green)
            } else {
                detailHolder.faultStatus1Tv.text = "未清除"
                detailHolder.faultStatus1Tv.setBackgroundResource(R.drawable.shape_corner_red)
            }
            detailHolder.faultStatus2Tv.text = "故障状态：${carHealth.faultStatus}"
            detailHolder.faultDescribeTv.text = "故障说明：${carHealth.faultName}"
            // The freeze-details link is hidden whenever the bean carries no report items.
            detailHolder.freezeDetailsTv.visibility = if(carHealth.data.isEmpty()) View.GONE else View.VISIBLE
            // Assigning rather than or-ing makes the underline the only paint flag on this view.
            detailHolder.freezeDetailsTv.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            // A new listener is set on every bind, so a recycled holder always reports the bean
            // now at its position.
            detailHolder.freezeDetailsTv.setOnClickListener {
                showFreezeDetails(carHealth)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val healthDetail = mDtcFaultDetailsList[position]
        if (healthDetail is String) {
            return HEALTH_TITLE
        }
        return HEALTH_DETAIL
    }

    override fun getItemCount(): Int {
        return mDtcFaultDetailsList.size
    }

    inner class DiagDtcFaultTitleHolder(binding: LayoutDtcFaultTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val dtcNameTv = binding.dtcNameTv
    }

    inner class DiagDtcFaultDetailHolder(binding: LayoutDtcFaultDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val faultNameTv = binding.faultNameTv
        val faultStatus1Tv = binding.faultStatus1Tv
        val faultStatus2Tv = binding.faultStatus2Tv
        val freezeDetailsTv = binding.freezeDetailsTv
        val faultDescribeTv = binding.faultDescribeTv
    }
}
