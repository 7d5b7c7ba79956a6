/*
 * Shows a mileage table. onCreate copies every ODO live value from the activity-shared detection
 * result into a row list. onViewCreated then sets up the title bar, a child title fragment, a
 * fixed result image and a RecyclerView adapter that renders that list with a header in row 0.
 * Rows are added before the adapter exists, so it needs no change notifications. Back navigation
 * closes the whole activity.
 */
package com.my.detection.mileage

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.my.detection.R
import com.my.detection.common.SimpleTitleFragment
import com.my.detection.databinding.FragmentMileageFraudBinding
import com.my.detection.databinding.LayoutMultiSystemMileageItemBinding
import com.my.detection.progress.DetectionViewModel
import com.my.rct.base.BaseFragment
import com.my.rct.utils.ApplicationViewModelFactory

/**
 * 里程欺诈模块
 */
class MileageFraudFragment : BaseFragment(), View.OnClickListener {

    /**
     * Inflated once, on first use; later onCreateView calls return the same root.
     */
    private val mBinding by lazy {
        FragmentMileageFraudBinding.inflate(layoutInflater)
    }

    /**
     * Activity-scoped, so this is the instance the activity already holds; its detection context
     * must be filled before onCreate reads it.
     */
    private val mDetectionViewModel: DetectionViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ApplicationViewModelFactory(requireActivity().application)
        )[DetectionViewModel::class.java]
    }

    /**
     * Read directly by the adapter; index 0 is the header, then data rows in read order.
     */
    private val mMileageItemList = ArrayList<MultiSystemMileageItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing ODO key or a null live list adds no rows, leaving only this header; value and
        // unit join with no space, so "12345" and "km" give "12345km".
        mMileageItemList.add(MultiSystemMileageItem("电控名", "里程数", "对比结果"))
        // One row per mileage the ODO read found; the first commit gives no rule for the
        // comparison column, so it stays empty.
        mDetectionViewModel.mDetectionContext.detectionResult.dataMap["ODO"].orEmpty().forEach { info ->
            info.live.orEmpty().forEach { mMileageItemList.add(MultiSystemMileageItem(info.name, it.value + it.unit, "")) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The given inflater and container go unused, so these params make the root fill its
        // parent.
        mBinding.root.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.commonTitleLayout.titleTv.text = "里程欺诈"
        mBinding.commonTitleLayout.backBtn.setOnClickListener(this)

        // Because state loss is allowed, the commit does not throw once state is saved, but the
        // title fragment may then be lost.
        childFragmentManager.beginTransaction().apply {
            replace(mBinding.fragmentContainer1.id, SimpleTitleFragment())
        }.commitAllowingStateLoss()

        val imgDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.clone_exception_img)
        mBinding.resultImg.setImageDrawable(imgDrawable)

        mBinding.mileageConfigRv.layoutManager = LinearLayoutManager(requireContext())
        val adapter = MultiSystemMileageAdapter()
        mBinding.mileageConfigRv.adapter = adapter
    }

    /**
     * Finishes the host activity instead of going back a screen.
     */
    override fun onBackPressed(): Boolean {
        requireActivity().finish()
        return true
    }

    override fun onClick(v: View?) {

    }

    inner class MultiSystemMileageAdapter : RecyclerView.Adapter<MultiSystemMileageHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): MultiSystemMileageHolder {
            val root = LayoutMultiSystemMileageItemBinding.inflate(
                layoutInflater,
                parent,
                false
            )

            return MultiSystemMileageHolder(root)
        }

        override fun onBindViewHolder(holder: MultiSystemMileageHolder, position: Int) {
            // Position 0 binds the header texts, so the header scrolls with the data.
            val bean = mMileageItemList[position]
            holder.dtcNameTv.text = bean.dtcName
            holder.mileageTv.text = bean.mileage
            holder.resultTv.text = bean.result
        }

        /**
         * Counts the header, so the count is at least 1.
         */
        override fun getItemCount(): Int {
            return mMileageItemList.size
        }


    }

    /**
     * Each holder fetches its three text views once, so binding only sets text.
     */
    inner class MultiSystemMileageHolder(binding: LayoutMultiSystemMileageItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val dtcNameTv = binding.dtcNameTv
        val mileageTv = binding.mileageTv
        val resultTv = binding.resultTv
    }

    inner class MultiSystemMileageItem(
        val dtcName: String,
        val mileage: String,
        val result: String
    )
}
