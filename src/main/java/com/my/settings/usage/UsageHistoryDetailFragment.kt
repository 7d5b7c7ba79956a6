/*
 * Shows the details of one UsageHistoryInfo passed under "usageInfo": summary text views plus a
 * RecyclerView of key/value rows taken from the embedded report. The inner adapter draws the
 * shared mData list. Only the row keyed "解析报告" is tinted and clickable, and its click calls
 * navigation. That method builds a report URL, title and argument bundle and moves to
 * WebViewFragment through a nav graph action. The title bar back button and the back press both
 * pop the navigation back stack.
 */
package com.my.settings.usage

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.my.detection.html.WebViewFragment
import com.my.rct.base.BaseFragment
import com.my.rct.config.UserManager
import com.my.rct.utils.Constants
import com.my.rct.utils.KVInfo
import com.my.settings.databinding.FragmentUsageHistoryDetailBinding
import com.my.settings.databinding.LayoutKvItemBinding
import sdk.lib.module.ReportExpandInfo
import sdk.lib.module.UsageHistoryInfo

class UsageHistoryDetailFragment  : BaseFragment(), View.OnClickListener {

    /**
     * Kept as a field so the adapter's click handler can read the report after onViewCreated has
     * returned.
     */
    private var mInfo: UsageHistoryInfo? = null
    /**
     * The adapter holds this same list by reference, so rows are changed here and then announced
     * with notifyDataSetChanged.
     */
    private val mData = arrayListOf<KVInfo>()

    private val mBinding: FragmentUsageHistoryDetailBinding by lazy {
        FragmentUsageHistoryDetailBinding.inflate(layoutInflater)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.commonTitleLayout.titleTv.text = "使用详情"
        mBinding.commonTitleLayout.backBtn.setOnClickListener {
            findNavController().popBackStack()
        }
        // The font tag in the HTML makes the hotline part of the text render in red.
        mBinding.tvHotLine.text = Html.fromHtml("如需帮助，请拨打<font color='#FF0404'>服务热线：100-0000-0000</font>")
        mBinding.orderDetailsRv.layoutManager = LinearLayoutManager(requireContext())
        val adapter = UsageHistoryDetailAdapter(mData)
        mBinding.orderDetailsRv.adapter = adapter
        // When the key is missing the result is null, the block below is skipped, the list stays
        // empty and the summary views keep their layout text.
        mInfo = requireArguments().getParcelable("usageInfo")
        mInfo?.let {
            // mData outlives the view, so clearing it stops a recreated view from showing each row
            // twice.
            mData.clear()
            mBinding.tvReportName.text = "事故报告"
            mBinding.tvDiscount.text = "套餐抵扣"
            mBinding.tvUseTime.text = "使用时间:${it.createTime}"
            mBinding.tvLeftUsage.text = "剩余${it.leftUsage}次"
            mBinding.tvUsage.text = "-${it.usage}次"
            mData.add(KVInfo("车辆品牌", it.report.brand))
            mData.add(KVInfo("车辆型号", it.report.vehicleName))
            mData.add(KVInfo("车架号", it.report.carVin))
            // The value is a link label; the adapter matches this exact key to make the row
            // clickable.
            mData.add(KVInfo("解析报告","查看报告 >"))
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Handles back the same way as the title bar's back button.
     */
    override fun onBackPressed(): Boolean {
        findNavController().popBackStack()
        return true
    }

    override fun onClick(v: View?) {
        when (v) {
            mBinding.commonTitleLayout.backBtn -> {
                findNavController().popBackStack()
            }
        }
    }

    /**
     * Declared inner so it can reach layoutInflater, mInfo and navigation on the fragment.
     */
    inner class UsageHistoryDetailAdapter(private val list: ArrayList<KVInfo>) : RecyclerView.Adapter<OrderDetailHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderDetailHolder {
            val binding =
                LayoutKvItemBinding.inflate(layoutInflater, parent, false)
            return OrderDetailHolder(binding)
        }

        override fun onBindViewHolder(holder: OrderDetailHolder, position: Int) {
            val info = list[position]

            // Only a row whose key equals this string gets the blue value colour and a click
            // listener.
            if (info.key == "解析报告") {
                holder.valueView.setTextColor(Color.parseColor("#1C58FA"))
                holder.itemView.setOnClickListener {
                    // mInfo is read when the row is clicked, not when it is bound.
                    mInfo?.let { order ->
                        if (order.report != null) {
                            navigation(order.report)
                        }
                    }
                }
            }
            holder.keyView.text = info.key
            holder.valueView.text = info.value
        }

        override fun getItemCount(): Int {
            return list.size
        }
    }

    inner class OrderDetailHolder(binding: LayoutKvItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val keyView = binding.keyView
        val valueView = binding.valueView
        val viewLine = binding.viewLine
    }

    private fun navigation(reportInfo: ReportExpandInfo) {
        val nev = findNavController()

        // Only linkedFlag 1 gives level true; any other value gives false.
        val level = reportInfo.linkedFlag == 1

        // When no user is logged in, an empty token is passed.
        val url = Constants.formatHtmlUrlByCapability(true, UserManager.currentUser?.accessToken ?: "", reportInfo.id, reportInfo.detectionCapability, level)
        // The capability is matched case-insensitively, so "diag" gives sn "diag" and any other
        // capability gives null.
        val sn = if ("SRS".equals(reportInfo.detectionCapability, true) || "DIAG".equals(reportInfo.detectionCapability, true)) {
            reportInfo.detectionCapability
        } else {
            null
        }
        val title = Constants.getTitleByCapability(reportInfo.detectionCapability, level)

        // Below API 26 the navigation runs with a null bundle, so WebViewFragment gets no id, URL
        // or title.
        val params = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            null
        } else {
            WebViewFragment.createBundle(
                reportInfo.id,
                sn,
                level,
                url,
                title,
                reportInfo.brand,
                reportInfo.carNumber.orEmpty(),
                reportInfo.carVin,
                false,
            )
        }
        // The action id must exist for this destination in the nav graph, or navigate throws.
        nev.navigate(com.my.settings.R.id.action_usageHistoryDetailFragment_to_webViewFragment, params)
    }
}
