/*
 * Binds paged ReportInfo records into report list rows. onCreateViewHolder inflates a
 * LayoutReportItemBinding, and the holder caches its views. onBindViewHolder then fills the text
 * fields, the read-status badge, the capability badge and the brand logo. Capability styling is
 * handed to setViewByCapability, and row clicks go to the constructor callback with the item and
 * its position. The companion diffCallback lets Paging work out which rows changed between
 * successive lists.
 */
package com.my.usedcar.report

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.my.rct.config.FlavorManager
import com.my.rct.net.ApiServiceManager
import com.my.rct.utils.Constants
import com.my.usedcar.R
import com.my.usedcar.databinding.LayoutReportItemBinding
import sdk.lib.module.ReportInfo

/**
 * mOnItemClick receives the bound ReportInfo and the adapter position it had when the row was
 * bound.
 */
class ReportDataAdapter(
    private val mContext: Context,
    private val mOnItemClick: (ReportInfo, Int) -> Unit,
) : PagingDataAdapter<ReportInfo, ReportDataAdapter.ReportInfoHolder>(diffCallback) {

    // onBindViewHolder 将数据填充到 itemView 中
    // 这个方法内回调会很密集，因此尽量避免耗时操作
    override fun onBindViewHolder(holder: ReportInfoHolder, position: Int) {
        // Paging's getItem also records access at this position, which is how scrolling triggers
        // loading of further pages.
        val reportInfo = getItem(position)!!
        holder.reportTimeTv.text = "检测时间: " + reportInfo.reportTime
        holder.carNumberTv.text = reportInfo.carNumber
        holder.carVehicleTv.text = reportInfo.vehicleName //车型
        holder.carVinTv.text = reportInfo.carVin

        //G500和G1000才显示报告查看状态
        if (FlavorManager.getFlavor() == "G500" || FlavorManager.getFlavor() == "G1000") {
            // The status badge is shown only for these two flavors.
            holder.reportReadStatusTv.visibility = View.VISIBLE
            // Only a paid value of exactly 0 counts as unviewed; any other value shows the green
            // viewed state.
            if (reportInfo.paid == 0) {
                holder.reportReadStatusTv.text = "未查看"
                holder.reportReadStatusTv.setTextColor(mContext.getColor(R.color.GRAY))
                holder.reportReadStatusTv.background =
                    mContext.resources.getDrawable(
                        R.drawable.shape_corner_report_view_status_gray
                    )
            } else {
                holder.reportReadStatusTv.text = "已查看"
                holder.reportReadStatusTv.setTextColor(mContext.getColor(R.color.GREEN))
                holder.reportReadStatusTv.background =
                    mContext.resources.getDrawable(
                        R.drawable.shape_corner_report_view_status_green
                    )
            }

        }

        // The capability badge is restyled on every bind, so a recycled row never keeps another
        // report's badge.
        setViewByCapability(reportInfo, holder)

        // The logo URL is built from the current API base URL and the report's brand.
        Glide.with(mContext)
	        .load(Constants.getBrandUrl(ApiServiceManager.getUrl(),reportInfo.brand))
            .into(holder.carBrandImg)
        // A new listener replaces the old one on each bind, so the click always refers to this
        // item.
        holder.itemView.setOnClickListener {
            mOnItemClick(reportInfo, position)
        }
    }

    /**
     * attachToParent is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportInfoHolder {
        return ReportInfoHolder(
            LayoutReportItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    //根据detectionCapability和linkedFlag字段设置显示
    private fun setViewByCapability(reportInfo: ReportInfo, holder: ReportInfoHolder) {
        // Only a linkedFlag of exactly 1 marks a full report.
        val isFull = reportInfo.linkedFlag == 1
        // A null capability becomes an empty string, so the title lookup and the visibility check
        // below always get a non-null value.
        val detectionCapability = reportInfo.detectionCapability?: ""
        val title: String = Constants.getTitleByCapability(detectionCapability, isFull)
        holder.featureTv.text = title
        // INVISIBLE hides the badge but keeps its space, so rows with and without a capability
        // stay aligned.
        if (detectionCapability.isEmpty()) {
            holder.featureLayout.setVisibility(View.INVISIBLE)
        } else {
            holder.featureLayout.setVisibility(View.VISIBLE)
        }
        // Full styling takes precedence; for example, linkedFlag 1 with capability "ODO" still
        // gets the full_feature drawables.
        if (isFull) {
            holder.featureLayout.setBackgroundResource(R.drawable.full_feature_layout)
            holder.featureIconImg.setImageResource(R.drawable.full_feature_icon)
        } else {
            when (detectionCapability) {
                "VIN" -> {
                    holder.featureLayout.setBackgroundResource(R.drawable.refitted_vehicle_layout)
                    holder.featureIconImg.setImageResource(R.drawable.refitted_vehicle_icon)
                }
                "ODO" -> {
                    holder.featureLayout.setBackgroundResource(R.drawable.mileage_fraud_layout)
                    holder.featureIconImg.setImageResource(R.drawable.mileage_fraud_icon)
                }
                "SRS" -> {
                    holder.featureLayout.setBackgroundResource(R.drawable.collide_detection_layout)
                    holder.featureIconImg.setImageResource(R.drawable.collide_detection_icon)
                }
                "O2" -> {
                    holder.featureLayout.setBackgroundResource(R.drawable.three_way_layout)
                    holder.featureIconImg.setImageResource(R.drawable.three_way_icon)
                }
                "DIAG" -> {
                    holder.featureLayout.setBackgroundResource(R.drawable.health_detection_layout)
                    holder.featureIconImg.setImageResource(R.drawable.health_detection_icon)
                }
                else -> {
                    holder.featureLayout.setBackgroundResource(R.drawable.health_detection_layout)
                    holder.featureIconImg.setImageResource(R.drawable.health_detection_icon)
                }
            }
        }
    }

    /**
     * Holds the binding's views so that each bind skips repeated lookups.
     */
    inner class ReportInfoHolder(binding: LayoutReportItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val reportTimeTv: TextView = binding.reportTimeTv
        val reportReadStatusTv: TextView = binding.reportReadStatusTv
        val carBrandImg: ImageView = binding.carBrandImg
        val carNumberTv: TextView = binding.carNumberTv
        val carVehicleTv: TextView = binding.carVehicleTv
        val carVinTv: TextView = binding.carVinTv
        val featureLayout: LinearLayout = binding.featureLayout
        val featureIconImg: ImageView = binding.featureIconImg
        val featureTv: TextView = binding.featureTv
    }

    companion object {
        /**
         * Items count as the same when their ids match, and their contents count as the same when
         * ReportInfo.equals returns true, which decides whether a row is rebound.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<ReportInfo>() {

            override fun areItemsTheSame(oldItem: ReportInfo, newItem: ReportInfo): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: ReportInfo, newItem: ReportInfo): Boolean {
                return oldItem == newItem
            }
        }
    }
}
