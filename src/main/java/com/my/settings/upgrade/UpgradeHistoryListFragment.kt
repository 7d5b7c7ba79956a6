/*
 * Lists upgrade history from SettingsViewModel as one flat list that mixes year header strings
 * with UpgradeInfo records, drawn by an inner adapter with two view types. On success the observer
 * replaces mData and refreshes the adapter. Any other message hides the list and shows the error
 * text. Tapping a record packs it into a Bundle and navigates to the detail screen. The adapter
 * reads mData directly, so every change to mData has to be followed by a notify call.
 */
package com.my.settings.upgrade

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.my.rct.base.BaseFragment
import com.my.rct.net.ErrorMsg
import com.my.rct.net.SuccessfulMsg
import com.my.rct.utils.ApplicationViewModelFactory
import com.my.rct.utils.TimeUtils
import com.my.settings.R
import com.my.settings.SettingsViewModel
import com.my.settings.databinding.FragmentUpgradeHistoryListBinding
import com.my.settings.databinding.LayoutUpgradeHistoryChildBinding
import com.my.settings.databinding.LayoutUpgradeHistoryParentBinding
import sdk.lib.module.UpgradeInfo

class UpgradeHistoryListFragment : BaseFragment(), View.OnClickListener {
    // RecyclerView条目扩展类型
    companion object {
        /**
         * These values come out of getItemViewType, and onCreateViewHolder switches on them to
         * pick the row layout.
         */
        private const val YEAR = 1
        private const val UPGRADE_INFO = 2
    }

    /**
     * Rows in display order: a String entry is a year header, and any other entry is cast to
     * UpgradeInfo when it is bound.
     */
    private val mData: ArrayList<Any> = ArrayList()

    private val mBinding: FragmentUpgradeHistoryListBinding by lazy {
        FragmentUpgradeHistoryListBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to the activity, so any fragment of the same activity that asks for SettingsViewModel
     * gets this instance.
     */
    private val mSettingsViewModel: SettingsViewModel by lazy {
        ViewModelProvider(requireActivity(), ApplicationViewModelFactory(requireActivity().application))[SettingsViewModel::class.java]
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

        // 标题
        mBinding.commonTitleLayout.titleTv.text = "更新履历"
        mBinding.commonTitleLayout.backBtn.setOnClickListener(this)

        val adapter = UpgradeHistoryListAdapter()
        mBinding.upgradeInfoListRv.layoutManager = LinearLayoutManager(requireContext())
        mBinding.upgradeInfoListRv.adapter = adapter

        // The fragment's view is the lifecycle owner here, so delivery follows this fragment's view,
        // not the activity's lifecycle.
        mSettingsViewModel.getUpgradeHistoryList().observe(viewLifecycleOwner) {msg ->
            if (msg is SuccessfulMsg) {
                // Clearing first makes each delivery replace the rows instead of appending to
                // them. The cast below assumes result is an ArrayList, and anything else throws.
                mData.clear()
                @Suppress("UNCHECKED_CAST")
                mData.addAll(msg.result as ArrayList<Any>)
                // A full refresh, because the whole list was replaced rather than compared row by
                // row.
                adapter.notifyDataSetChanged()
            } else {
                mBinding.upgradeInfoListRv.visibility = View.GONE
                mBinding.errorMessageTv.visibility = View.VISIBLE
                // Any message that is not a SuccessfulMsg is cast to ErrorMsg for its text.
                mBinding.errorMessageTv.text = (msg as ErrorMsg).message
            }
        }
    }

    override fun onBackPressed(): Boolean {
        findNavController().popBackStack()
        return true
    }

    override fun onClick(v: View?) {
        if (v == mBinding.commonTitleLayout.backBtn) {
            findNavController().popBackStack()
        }
    }

    inner class UpgradeHistoryListAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // Only YEAR gets the header layout, and every other view type gets the record layout.
            return if(viewType == YEAR) {
                val binding = LayoutUpgradeHistoryParentBinding.inflate(layoutInflater, parent, false)
                UpgradeHistoryParentHolder(binding)
            } else {
                val binding = LayoutUpgradeHistoryChildBinding.inflate(layoutInflater, parent, false)
                UpgradeHistoryChildHolder(binding)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is UpgradeHistoryParentHolder) {
                // getItemViewType sends only String rows to this holder, so this cast matches; the
                // year is shown followed by the 年 suffix.
                val year = mData[position] as String
                holder.upgradeYearTv.text = "${year}年"
            } else if (holder is UpgradeHistoryChildHolder) {
                val info: UpgradeInfo = mData[position] as UpgradeInfo
                // This uses the same 10-character date prefix as the detail screen, so a shorter
                // createTime makes substring throw.
                holder.upgradeDayTv.text = TimeUtils.formatData(info.createTime.substring(0, 10))
                holder.upgradeVersionTv.text = "版本号：${info.versionName}"
                // Each bind sets a new listener that replaces the one on the recycled view, so a
                // tap always uses the info of the row now shown.
                holder.itemView.setOnClickListener {
                    val bundle = Bundle()
                    // The key must match the one UpgradeHistoryDetailsFragment reads, and the cast
                    // throws if UpgradeInfo is not Parcelable.
                    bundle.putParcelable("upgradeInfoBeanTag", info as Parcelable)
                    findNavController().navigate(R.id.action_upgradeHistoryListFragment_to_upgradeHistoryDetailsFragment, bundle)
                }
            }
        }

        override fun getItemCount(): Int {
            return mData.size
        }

        /**
         * For example, rows [String, UpgradeInfo, UpgradeInfo] give YEAR, UPGRADE_INFO,
         * UPGRADE_INFO.
         */
        override fun getItemViewType(position: Int): Int {
            return if(mData[position] is String) {
                YEAR
            } else {
                UPGRADE_INFO
            }
        }
    }

    /**
     * Keeps the year text view so that binding does not look it up again.
     */
    inner class UpgradeHistoryParentHolder(binding: LayoutUpgradeHistoryParentBinding): RecyclerView.ViewHolder(binding.root) {
        val upgradeYearTv = binding.upgradeYearTv
    }

    /**
     * Keeps the day and version text views so that each bind can set them directly.
     */
    inner class UpgradeHistoryChildHolder(binding: LayoutUpgradeHistoryChildBinding): RecyclerView.ViewHolder(binding.root) {
        val upgradeDayTv = binding.upgradeDayTv
        val upgradeVersionTv = binding.upgradeVersionTv
    }
}
