/*
 * Shows a paged, filterable list of the user's vehicle reports and opens the selected report in a
 * web view. A ViewModel scoped to the activity holds the search filter (searchFlow) and the paged
 * results (searchResult). Search, reset and time-range actions publish a ReportFilterBean to
 * searchFlow, and each PagingData emitted on searchResult is submitted to the adapter. A
 * load-state listener switches between the progress bar, the list and a hint text. Tapping a row
 * checks its status, its data and, on the G500 flavor, its payment before navigating.
 */
package com.my.usedcar.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.my.camera_ocr.activity.VinInputDialogFragment
import com.my.detection.html.WebViewFragment
import com.my.rct.base.BaseFragment
import com.my.rct.config.FlavorManager
import com.my.rct.config.UserManager
import com.my.rct.net.ErrorMsg
import com.my.rct.net.SuccessfulMsg
import com.my.rct.utils.Constants
import com.my.rct.utils.MaterialDialogsUtils
import com.my.rct.utils.TimeUtils
import com.my.rct.view.TimeRangeDialogFragment
import com.my.usedcar.R
import com.my.usedcar.databinding.FragmentReportListBinding
import kotlinx.coroutines.launch
import sdk.lib.module.ReportInfo
import java.util.Calendar

class ReportListFragment : BaseFragment(), View.OnClickListener {
    internal val mBinding by lazy { FragmentReportListBinding.inflate(layoutInflater) }
    /**
     * Scoped to the activity, so the filter and results outlive this fragment; onDestroy resets
     * the filter for that reason.
     */
    private val mViewModel by lazy { ViewModelProvider(requireActivity())[ReportListViewModel::class.java] }
    internal val mReportDataAdapter by lazy {
        // Row click checks in this order: status 0 means the report is still being generated, and
        // an empty detectionCapability means there is nothing to show. Then, only on the G500
        // flavor, a report with paid == 0 must be paid first. Every other case opens the report
        // directly.
        ReportDataAdapter(requireContext()) { reportInfo, position ->
            if (reportInfo.status == 0) {
                Toast.makeText(requireContext(), "正在生成报告", Toast.LENGTH_SHORT).show()
            } else {
                if (reportInfo.detectionCapability.isNullOrEmpty()) {
                    Toast.makeText(requireContext(), "无有效数据", Toast.LENGTH_SHORT).show()
                } else {
                    //如果是G500设备，则需要先支付下
                    if (FlavorManager.flavor == "G500" && reportInfo.paid == 0) {
                        MaterialDialogsUtils.showConfirmDialog(
                            requireActivity(),
                            "提示",
                            "该报告未支付，因此无法查看，确定要支付吗？",
                            "确定",
                            { _, _ ->
                                pay(reportInfo, position)
                            },
                            "取消",
                            { _, _ -> }
                        )
                    } else {
                        navigation(reportInfo, position)
                    }
                }
            }
        }
    }
    /**
     * Null means no range has been picked, so the search filter sends no time bounds.
     */
    private var mBeginTime: Long? = null
    private var mEndTime: Long? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView always returns the same lazily inflated root, so listeners, the adapter and
        // the observer survive view recreation. The flag set at the end of this method stops them
        // from being registered twice.
        if (mViewCreated) return
        mBinding.commonTitleLayout.titleTv.text = "报告档案"
        mBinding.commonTitleLayout.backBtn.setOnClickListener(this)
        mBinding.timeRangeLayout.setOnClickListener(this)
        mBinding.tvSearch.setOnClickListener(this)
        mBinding.tvReset.setOnClickListener(this)
        with(mBinding.reportListRv) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mReportDataAdapter.withLoadStateFooter(ReportFooterAdapter())
        }
        // Uses the activity as the lifecycle owner, so this observer outlives the view until
        // onDestroy removes it. Each new result scrolls back to the top.
        mViewModel.searchResult.observe(requireActivity()) {
            lifecycleScope.launch {
                mReportDataAdapter.submitData(it)
                mBinding.reportListRv.scrollToPosition(0)
            }
        }
        mReportDataAdapter.refresh()
        mReportDataAdapter.addLoadStateListener {
            when (it.refresh) {
                is LoadState.Loading -> {
                    mBinding.reportListRv.visibility = View.GONE
                    mBinding.reportHintTv.visibility = View.GONE
                    mBinding.progressBar.visibility = View.VISIBLE
                }

                is LoadState.NotLoading -> {
                    // The "no reports" hint appears only when paging has reached its end with zero
                    // items. A NotLoading state that has more pages still shows the list.
                    if (it.append.endOfPaginationReached && mReportDataAdapter.itemCount == 0) {
                        mBinding.reportHintTv.text = "无报告"
                        mBinding.reportHintTv.visibility = View.VISIBLE
                        mBinding.reportListRv.visibility = View.GONE
                        mBinding.progressBar.visibility = View.GONE
                    } else {
                        mBinding.reportListRv.visibility = View.VISIBLE
                        mBinding.reportHintTv.visibility = View.GONE
                        mBinding.progressBar.visibility = View.GONE
                    }
                }

                is LoadState.Error -> {
                    mBinding.reportHintTv.text = "报告加载异常"
                    mBinding.reportHintTv.visibility = View.VISIBLE
                    mBinding.reportListRv.visibility = View.GONE
                    mBinding.progressBar.visibility = View.GONE
                }
            }
        }
        mViewCreated = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes every observer that the activity has on searchResult. Clearing the filter means
        // the next visit to this list starts unfiltered.
        mViewModel.searchResult.removeObservers(requireActivity())
        mViewModel.searchFlow.value = ReportFilterBean(null, null, null)
    }

    override fun onClick(v: View) {
        if (v == mBinding.commonTitleLayout.backBtn) {
            findNavController().popBackStack()
        } else if (v == mBinding.timeRangeLayout) {
            // When nothing has been picked yet, the dialog opens on today's range, from 00:00:00
            // to 23:59:59.
            val beginTime = mBeginTime ?: getTodayFirstSecond()
            val endTime = mEndTime ?: getTodayLastSecond()
            TimeRangeDialogFragment(
                beginTime,
                endTime,
                System.currentTimeMillis(),
                631123200000L,
                null
            ) { beginTimeSeconds, endTimeSeconds ->
                mBeginTime = beginTimeSeconds
                // Only the stored values change here. The list is not reloaded until Search is
                // pressed.
                mEndTime = endTimeSeconds
                mBinding.timeRangeTv.text =
                    "${TimeUtils.getFormatTime2Date(beginTimeSeconds)} ~ ${
                        TimeUtils.getFormatTime2Date(
                            endTimeSeconds
                        )
                    }"
            }.show(
                childFragmentManager,
                TimeRangeDialogFragment::class.java.simpleName
            )
        } else if (v == mBinding.tvSearch) {
            val keyword = mBinding.keywordEt.text.toString().trim()
            // A blank keyword is sent as an empty string rather than null, unlike Reset, which
            // sends all-null fields.
            val search =
                ReportFilterBean(
                    keyword, mBeginTime,
                    mEndTime
                )
            // Setting this value is the only way this fragment asks for new results. They arrive
            // through the searchResult observer.
            mViewModel.searchFlow.value = search
        } else if (v == mBinding.tvReset) {
            mBinding.keywordEt.setText("")
            mBeginTime = null
            mEndTime = null
            mBinding.timeRangeTv.text = ""
            mViewModel.searchFlow.value = ReportFilterBean(null, null, null)
        }
    }

    /**
     * Returning true tells the caller the back press was handled here.
     */
    override fun onBackPressed(): Boolean {
        findNavController().popBackStack()
        return true
    }

    internal fun pay(reportInfo: ReportInfo, position: Int) {
        // A result that is not SuccessfulMsg is cast to ErrorMsg, so the ViewModel must emit only
        // these two types. On success the row is rebound to show its paid state, and the report
        // then opens.
        mViewModel.pay(reportInfo).observe(viewLifecycleOwner) {
            if (it is SuccessfulMsg) {
                Toast.makeText(requireContext(), "支付成功", Toast.LENGTH_SHORT).show()
                mReportDataAdapter.notifyItemChanged(position)
                navigation(reportInfo, position)
            } else {
                MaterialDialogsUtils.showNeutralDialog(
                    requireActivity(),
                    "提示",
                    (it as ErrorMsg).message,
                    "确定"
                ) { _, _ ->
                }
            }
        }
    }

    internal fun navigation(reportInfo: ReportInfo, position: Int) {
        // A linkedFlag of 1 marks the report as VIN-checked, and this changes both the URL and the
        // title.
        val isVinChecked = reportInfo.linkedFlag == 1
        val fromHistory = true
        // If there is no logged-in user, an empty access token is used.
        val reportUrl = Constants.formatHtmlUrlByCapability(
            fromHistory,
            UserManager.getCurrentUser()?.accessToken ?: "",
            reportInfo.id,
            reportInfo.detectionCapability,
            isVinChecked
        )

        // Case-insensitive: "srs" or "Diag" also pass the capability through as autoToken, while
        // any other capability gives null.
        val autoToken =
            if ("SRS".equals(
                    reportInfo.detectionCapability,
                    true
                ) || "DIAG".equals(
                    reportInfo.detectionCapability,
                    true
                )
            ) reportInfo.detectionCapability else null
        val reportTitle = Constants.getTitleByCapability(
            reportInfo.detectionCapability,
            isVinChecked
        )

        // A null or empty plate number is passed as an empty string.
        val args: Bundle = WebViewFragment.createBundle(
            reportInfo.id,
            autoToken,
            isVinChecked,
            reportUrl,
            reportTitle,
            reportInfo.brand,
            if (reportInfo.carNumber.isNullOrEmpty()) "" else reportInfo.carNumber!!,
            reportInfo.carVin,
            false
        )

        findNavController().navigate(R.id.action_reportListFragment_to_webViewFragment, args)
    }

    /**
     * Uses the device's default time zone and today's date.
     */
    private fun getTodayFirstSecond(): Long {
        val calendar = Calendar.getInstance()
        calendar[Calendar.SECOND] = 0 // 秒
        calendar[Calendar.MINUTE] = 0 // 分钟
        calendar[Calendar.HOUR_OF_DAY] = 0 // 24小时进制
        return calendar.timeInMillis
    }

    /**
     * For example, called at 14:30 on any day, this returns that day at 23:59:59.
     */
    private fun getTodayLastSecond(): Long {
        val calendar = Calendar.getInstance()
        calendar[Calendar.SECOND] = 59 // 秒
        calendar[Calendar.MINUTE] = 59 // 分钟
        calendar[Calendar.HOUR_OF_DAY] = 23 // 24小时进制
        return calendar.timeInMillis
    }
}
