/*
 * Shows a list of usage-history entries from an activity-scoped SettingsViewModel, with a title
 * bar whose back button pops the navigation stack. When the fragment's view is created, it
 * observes the view model's usage-history data. A successful result replaces the shared mData list
 * and refreshes the inner adapter. Any other result hides the list and shows an error message. The
 * adapter picks a header or entry row by each element's runtime class, and tapping an entry
 * navigates to a detail screen with that entry as an argument.
 */
package com.my.settings.usage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.my.rct.base.BaseFragment
import com.my.rct.net.ErrorMsg
import com.my.rct.net.SuccessfulMsg
import com.my.rct.utils.ApplicationViewModelFactory
import com.my.settings.R
import com.my.settings.SettingsViewModel
import com.my.settings.databinding.FragmentUsageHistoryListBinding
import com.my.settings.databinding.LayoutUsageHistoryChildBinding
import com.my.settings.databinding.LayoutUsageHistoryParentBinding
import sdk.lib.module.UsageHistoryInfo
import sdk.lib.module.UsageHistoryTimeBean

class UsageHistoryListFragment : BaseFragment(), View.OnClickListener {

    /**
     * View-type ids returned by getItemViewType and checked in onCreateViewHolder.
     */
    private companion object {
        @Deprecated("")
        private const val TIME = 1

        @Deprecated("")
        private const val USAGE_HISTORY_INFO = 2
    }

    /**
     * Backing list for the adapter; holds UsageHistoryTimeBean headers and UsageHistoryInfo
     * entries mixed, so every read casts by type.
     */
    private val mData = ArrayList<Any>()
    /**
     * Inflated once, on first access; onCreateView returns this same root each time.
     */
    private val mBinding by lazy {
        FragmentUsageHistoryListBinding.inflate(layoutInflater)
    }
    /**
     * Scoped to the host activity, so other fragments in that activity that request
     * SettingsViewModel the same way share this instance and its data.
     */
    private val mSettingsViewModel: SettingsViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ApplicationViewModelFactory(requireActivity().application)
        )[SettingsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.commonTitleLayout.titleTv.text = "使用明细"
        mBinding.commonTitleLayout.backBtn.setOnClickListener(this)

        val adapter = UsageHistoryListAdapter()
        mBinding.usageInfoListRv.layoutManager = LinearLayoutManager(requireContext())
        mBinding.usageInfoListRv.adapter = adapter

        // Scoped to the view's lifecycle, so the observer is removed when the view is destroyed.
        mSettingsViewModel.getUsageHistoryList().observe(viewLifecycleOwner) {
            // A success result replaces the whole list instead of appending, so repeated emissions
            // do not duplicate rows.
            if (it is SuccessfulMsg) {
                mBinding.usageInfoListRv.visibility = View.VISIBLE
                mBinding.errorMessageTv.visibility = View.GONE
                mData.clear()
                @Suppress("UNCHECKED_CAST")
                mData.addAll(it.result as ArrayList<UsageHistoryInfo>)
                adapter.notifyDataSetChanged()
            } else {
                mBinding.usageInfoListRv.visibility = View.GONE
                mBinding.errorMessageTv.visibility = View.VISIBLE
                mBinding.errorMessageTv.text = (it as ErrorMsg).message
            }
        }
    }

    /**
     * Pops this destination, the same action as the title bar's back button.
     */
    override fun onBackPressed(): Boolean {
        findNavController().popBackStack()
        return true
    }

    override fun onClick(v: View?) {
        // Compares by reference, so only that exact button triggers navigation.
        if (v == mBinding.commonTitleLayout.backBtn) {
            findNavController().popBackStack()
        }
    }

    inner class UsageHistoryListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Any type other than TIME gets an entry row, so getItemViewType must stay in step with
         * these two layouts.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == TIME) {
                val binding = LayoutUsageHistoryParentBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                return UsageHistoryParentHolder(binding)
            }
            val binding = LayoutUsageHistoryChildBinding.inflate(
                layoutInflater,
                parent,
                false
            )
            return UsageHistoryChildHolder(binding)
        }

        /**
         * Dispatches on the holder's class, then casts mData at the same position, which relies on
         * getItemViewType having matched that element's type.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is UsageHistoryParentHolder) {
                val bean = mData[position] as UsageHistoryTimeBean
                // Year and month come straight from the bean; times is shown as an accumulated
                // count.
                holder.tvYear.text = "月/${bean.year}年"
                holder.tvMonth.text = bean.month
                holder.tvTimes.text = "累计消费:${bean.times}次"
            } else if (holder is UsageHistoryChildHolder){
                val info = mData[position] as UsageHistoryInfo

                holder.tvReportName.text = "事故报告"
                holder.tvDiscount.text = "套餐抵扣"
                holder.tvCarBread.text = "汽车品牌:${info.report.brand}"
                holder.tvCarVin.text = "车架号码:${info.report.carVin}"
                holder.tvUseTime.text = "使用时间:${info.report.createTime}"
                holder.tvLeftUsage.text = "/剩余${info.leftUsage}次"
                holder.tvUsage.text = "-${info.usage}次"

                // The listener is reset on every bind, so a recycled row always opens the entry it
                // currently shows, not an earlier one.
                holder.itemView.setOnClickListener {
                    val bundle = Bundle()
                    // The detail screen reads the entry under this key; putParcelable requires
                    // UsageHistoryInfo to be Parcelable.
                    bundle.putParcelable("usageInfo", info)
                    findNavController().navigate(
                        R.id.action_usageHistoryListFragment_to_usageHistoryDetailFragment,
                        bundle
                    )
                }
            }
        }

        override fun getItemCount(): Int {
            return mData.size
        }

        /**
         * For example, a UsageHistoryTimeBean at position 0 yields TIME and a header row, while a
         * UsageHistoryInfo at position 1 yields USAGE_HISTORY_INFO and an entry row.
         */
        override fun getItemViewType(position: Int): Int {
            return if (mData[position] is UsageHistoryTimeBean) {
                TIME
            } else {
                USAGE_HISTORY_INFO
            }
        }
    }

    /**
     * Caches the header row's TextViews so binding skips repeated lookups.
     */
    inner class UsageHistoryParentHolder(binding: LayoutUsageHistoryParentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val tvMonth: TextView = binding.tvMonth
        val tvYear: TextView = binding.tvYear
        val tvTimes: TextView = binding.tvTimes
    }

    /**
     * Caches the entry row's TextViews, filled from the UsageHistoryInfo and its report during
     * binding.
     */
    inner class UsageHistoryChildHolder(binding: LayoutUsageHistoryChildBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val tvReportName: TextView = binding.tvReportName
        val tvDiscount: TextView = binding.tvDiscount
        val tvCarBread: TextView = binding.tvCarBread
        val tvCarVin: TextView = binding.tvCarVin
        val tvUseTime: TextView = binding.tvUseTime
        val tvLeftUsage: TextView = binding.tvLeftUsage
        val tvUsage: TextView = binding.tvUsage
    }
}
