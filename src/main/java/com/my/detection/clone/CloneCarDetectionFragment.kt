/*
 * Runs a VIN consistency check on the current detection report and shows the result per entry.
 * onCreate reads the report's DTC info from the activity-scoped DetectionViewModel, keeps the
 * entries that have config rows, and sets a mismatch flag when any row named with "车架号" differs
 * from mVin. onViewCreated uses that flag to pick the result image, attaches DtcInfoConfigAdapter
 * to the filtered list, or shows a hint when there is nothing to list. The adapter picks one of
 * five row layouts from each entry's config size and row names and marks each row as matching or
 * not. Tapping a mismatch calls parseVin, which queries DetectionApiService and shows either car
 * type details or an error dialog.
 */
package com.my.detection.clone

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.my.detection.R
import com.my.detection.common.CarTypeDetailDialogFragment
import com.my.detection.common.FullTitleFragment
import com.my.detection.databinding.FragmentCloneCarDetectionBinding
import com.my.detection.databinding.LayoutCurrAndOrigAndMileageItemBinding
import com.my.detection.databinding.LayoutCurrAndOrigItemBinding
import com.my.detection.databinding.LayoutCurrOrOrigAndMileageItemBinding
import com.my.detection.databinding.LayoutCurrOrOrigItemBinding
import com.my.detection.databinding.LayoutMileageItemBinding
import com.my.detection.net.DetectionApiService
import com.my.detection.progress.DetectionViewModel
import com.my.rct.base.BaseFragment
import com.my.rct.net.ApiServiceManager
import com.my.rct.utils.ApplicationViewModelFactory
import com.my.rct.utils.MaterialDialogsUtils
import com.my.rct.view.LoadingDialog

import kotlinx.coroutines.launch

import sdk.lib.module.CarType
import sdk.lib.module.ReportData

class CloneCarDetectionFragment : BaseFragment(), View.OnClickListener {

    /**
     * View type ids returned by getItemViewType and mapped back to layouts in onCreateViewHolder.
     * Only their distinctness matters, and any unknown id falls through to the mileage layout.
     */
    private companion object {

        const val CURR_OR_ORIG_ITEM = 12
        const val CURR_OR_ORIG_AND_MILEAGE_ITEM = 14
        const val CURR_AND_ORIG_ITEM = 13
        const val CURR_AND_ORIG_AND_MILEAGE_ITEM = 15
        const val MILEAGE_ITEM = 11

    }

    /**
     * Scoped to the activity, so the fragment shares the detection context with the other screens.
     * It is created on first access, which needs the fragment to be attached because
     * requireActivity throws otherwise.
     */
    private val mDetectionViewModel:DetectionViewModel by lazy {
        ViewModelProvider(requireActivity(),
            ApplicationViewModelFactory(requireActivity().application))[DetectionViewModel::class.java]
    }

    /**
     * Inflated once per fragment instance. Every onCreateView call returns this same root.
     */
    private val mBinding:FragmentCloneCarDetectionBinding by lazy {
        FragmentCloneCarDetectionBinding.inflate(layoutInflater)
    }

    /**
     * Set only in onCreate and never cleared, so one mismatching VIN row makes the whole result
     * abnormal. It selects the result image only; per-row results are computed separately in the
     * adapter.
     */
    private var mCloneFlag = false
    /**
     * Stays null when the report or its dtcInfo is missing. onViewCreated uses this to tell "no
     * data at all" apart from "no VIN rows".
     */
    private var mDtcInfoList:MutableList<ReportData.DtcInfo>? = null
    /**
     * Backing list of the adapter, in report order. It is filled in onCreate before the adapter
     * exists, so no change notifications are needed.
     */
    private val mVinInfoList = arrayListOf<ReportData.DtcInfo>()

    private lateinit var mDtcInfoConfigAdapter:DtcInfoConfigAdapter

    /**
     * Uses the context's vin when it is non-null and non-empty, and otherwise inputVin. For
     * example, vin "" falls back to inputVin. Being lazy, the choice is fixed at first read.
     */
    private val mVin:String by lazy {
        if(mDetectionViewModel.mDetectionContext.vin != null && mDetectionViewModel.mDetectionContext.vin.isNotEmpty()){
            mDetectionViewModel.mDetectionContext.vin
        }else{
            mDetectionViewModel.mDetectionContext.inputVin
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDtcInfoList = mDetectionViewModel.mDetectionContext.detectionProgress.curReportData?.dtcInfo
        // An empty list returns early, leaving mVinInfoList empty and mCloneFlag false. A null
        // list does not return here; it goes through the loop as an empty list.
        if(mDtcInfoList?.isEmpty() == true){
            return
        }

        for(dtcInfo in mDtcInfoList?: arrayListOf()){
            if(dtcInfo.config == null || dtcInfo.config.isEmpty()){
                continue
            }

            // Added before the VIN check, so entries without any "车架号" row, such as mileage-only
            // ones, are still listed.
            mVinInfoList.add(dtcInfo)

            //拼改检查
            for(config in dtcInfo.config){
                // Matched by substring of the row name, then compared by exact string equality
                // with mVin. Case and whitespace differences therefore count as a mismatch.
                if(config.name.contains("车架号")){
                    if(config.value != mVin){
                        mCloneFlag = true
                    }
                }
            }

        }

    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Gives the reused root match-parent size in both directions before it is handed to the
        // container.
        mBinding.root.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.commonTitleLayout.titleTv.text = "拼改检测"
        mBinding.commonTitleLayout.backBtn.setOnClickListener(this)

        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.replace(mBinding.fragmentContainer1.id, FullTitleFragment())
        // Allows the commit after state is saved, so the title fragment swap does not throw; it
        // can be lost if state is restored.
        fragmentTransaction.commitAllowingStateLoss()

        if(mCloneFlag){
            val drawable = ContextCompat.getDrawable(requireContext(),R.drawable.clone_exception_img)
            mBinding.resultImg.setImageDrawable(drawable)
        }else{
            val drawable = ContextCompat.getDrawable(requireContext(),R.drawable.clone_normal_img)
            mBinding.resultImg.setImageDrawable(drawable)
        }

        val layoutManager = LinearLayoutManager(requireContext())
        mBinding.vinRv.layoutManager = layoutManager

        mDtcInfoConfigAdapter = DtcInfoConfigAdapter()
        mBinding.vinRv.adapter = mDtcInfoConfigAdapter

        // Null or empty report data means the device gave nothing, so the first hint is shown.
        // Data that exists but has no config rows gets the second hint. Otherwise the list
        // layout's visibility is left unchanged.
        if(mDtcInfoList.isNullOrEmpty()){
            mBinding.vinRvLayout.visibility = View.GONE
            mBinding.hintLayout.visibility = View.VISIBLE
            mBinding.hintTv.text = "请确认车辆是否启动或通电"
        }else if(mVinInfoList.isEmpty()){
            mBinding.vinRvLayout.visibility = View.GONE
            mBinding.hintLayout.visibility = View.VISIBLE
            mBinding.hintTv.text = "未检测到车架号信息"
        }

    }

    /**
     * Back closes the whole activity, not just this fragment, and returning true marks the event
     * as handled.
     */
    override fun onBackPressed(): Boolean {
        requireActivity().finish()
        return true
    }

    /**
     * The title back button behaves like the system back in onBackPressed.
     */
    override fun onClick(v: View?) {
        when(v){
            mBinding.commonTitleLayout.backBtn -> {
                requireActivity().finish()
            }
        }
    }

    /**
     * Reads mVinInfoList directly. Each bind assumes the entry's config size matches the view type
     * chosen in getItemViewType.
     */
    inner class DtcInfoConfigAdapter:RecyclerView.Adapter<RecyclerView.ViewHolder>(){

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when(viewType){
                CURR_OR_ORIG_ITEM ->{
                    val itemViewBinding = LayoutCurrOrOrigItemBinding.inflate(layoutInflater,parent,false)
                    CurrOrOrigItemHolder(itemViewBinding)
                }

                CURR_OR_ORIG_AND_MILEAGE_ITEM ->{
                    val itemViewBinding = LayoutCurrOrOrigAndMileageItemBinding.inflate(layoutInflater,parent,false)
                    CurrOrOrigAndMileageHolder(itemViewBinding)
                }

                CURR_AND_ORIG_ITEM ->{
                    val itemViewBinding = LayoutCurrAndOrigItemBinding.inflate(layoutInflater,parent,false)
                    CurrAndOrigHolder(itemViewBinding)
                }

                CURR_AND_ORIG_AND_MILEAGE_ITEM -> {
                    val itemViewBinding = LayoutCurrAndOrigAndMileageItemBinding.inflate(layoutInflater,parent,false)
                    CurrAndOrigAndMileageHolder(itemViewBinding)
                }
                else -> {
                    val itemViewBinding = LayoutMileageItemBinding.inflate(layoutInflater,parent,false)
                    MileageItemHolder(itemViewBinding)
                }
            }
        }

        /**
         * Every branch sets the text, color, underline and click listener in both outcomes.
         * Holders are recycled, so a state left unset would carry over from a previous row.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            val itemData = mVinInfoList[position]

            if(holder is CurrAndOrigAndMileageHolder){
                holder.dtcNameTv.text = itemData.name
                holder.title1Tv.text = itemData.config[0].name
                holder.value1Tv.text = itemData.config[0].value
                holder.title2Tv.text = itemData.config[1].name
                holder.value2Tv.text = itemData.config[1].value
                holder.title3Tv.text = itemData.config[2].name
                holder.value3Tv.text = itemData.config[2].value

                // Matches only when both rows equal mVin. With mVin "A": "A","A" matches; "A","B"
                // mismatches and a tap sends "B"; "B","A" mismatches and a tap sends "B", the
                // first row that differs.
                if(mVin == itemData.config[0].value && itemData.config[0].value == itemData.config[1].value){
                    holder.resultTv.text = "一致"
                    holder.resultTv.setTextColor(Color.parseColor("#29d449"))
                    // Clearing the flags drops the underline a recycled mismatch row may carry,
                    // and the null listener removes its tap handler.
                    holder.resultTv.paint.flags = 0
                    holder.resultTv.setOnClickListener(null)
                }else{
                    holder.resultTv.text = "不一致"
                    holder.resultTv.setTextColor(Color.parseColor("#ff4741"))
                    holder.resultTv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                    holder.resultTv.setOnClickListener {
                        val parseVin = if(mVin != itemData.config[0].value){
                            itemData.config[0].value
                        }else{
                            itemData.config[1].value
                        }

                        // The local String has no invoke operator, so this call resolves to the
                        // fragment's parseVin function with the differing VIN.
                        parseVin(parseVin)
                    }
                }
            }else if(holder is CurrAndOrigHolder){
                holder.dtcNameTv.text = itemData.name
                holder.title1Tv.text = itemData.config[0].name
                holder.value1Tv.text = itemData.config[0].value
                holder.title2Tv.text = itemData.config[1].name
                holder.value2Tv.text = itemData.config[1].value

                // Same rule as the three-row case, applied to the two-VIN layout.
                if(mVin == itemData.config[0].value && itemData.config[0].value == itemData.config[1].value){
                    holder.resultTv.text = "一致"
                    holder.resultTv.setTextColor(Color.parseColor("#29d449"))
                    holder.resultTv.paint.flags = 0
                    holder.resultTv.setOnClickListener(null)
                }else{
                    holder.resultTv.text = "不一致"
                    holder.resultTv.setTextColor(Color.parseColor("#ff4741"))
                    holder.resultTv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                    holder.resultTv.setOnClickListener {
                        val parseVin = if(mVin != itemData.config[0].value){
                            itemData.config[0].value
                        }else{
                            itemData.config[1].value
                        }

                        parseVin(parseVin)
                    }
                }
            }else if(holder is CurrOrOrigAndMileageHolder){
                holder.dtcNameTv.text = itemData.name
                holder.title1Tv.text = itemData.config[0].name
                holder.value1Tv.text = itemData.config[0].value
                holder.title2Tv.text = itemData.config[1].name
                holder.value2Tv.text = itemData.config[1].value

                // Only the first row is compared with mVin; the second row is displayed but does
                // not affect the result.
                if(mVin == itemData.config[0].value){
                    holder.resultTv.text = "一致"
                    holder.resultTv.setTextColor(Color.parseColor("#29d449"))
                    holder.resultTv.paint.flags = 0
                    holder.resultTv.setOnClickListener(null)
                }else{
                    holder.resultTv.text = "不一致"
                    holder.resultTv.setTextColor(Color.parseColor("#ff4741"))
                    holder.resultTv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                    holder.resultTv.setOnClickListener {
                        // Only reached when the first row differs from mVin, so that value is the
                        // one sent for parsing.
                        val parseVin = itemData.config[0].value
                        parseVin(parseVin)
                    }
                }
            }else if(holder is CurrOrOrigItemHolder){
                holder.dtcNameTv.text = itemData.name
                holder.title1Tv.text = itemData.config[0].name
                holder.value1Tv.text = itemData.config[0].value

                if(mVin == itemData.config[0].value){
                    holder.resultTv.text = "一致"
                    holder.resultTv.setTextColor(Color.parseColor("#29d449"))
                    holder.resultTv.paint.flags = 0
                    holder.resultTv.setOnClickListener(null)
                }else{
                    holder.resultTv.text = "不一致"
                    holder.resultTv.setTextColor(Color.parseColor("#ff4741"))
                    holder.resultTv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                    holder.resultTv.setOnClickListener {
                        val parseVin = itemData.config[0].value
                        parseVin(parseVin)
                    }
                }
            }else if(holder is MileageItemHolder){
                holder.dtcNameTv.text = itemData.name
                holder.title1Tv.text = itemData.config[0].name
                holder.value1Tv.text = itemData.config[0].value
            }

        }

        override fun getItemCount(): Int {
            return mVinInfoList.size
        }

        /**
         * Chooses the layout from config size and names. Size 3 is treated as two VINs plus
         * mileage. Size 2 is two VINs only when both names contain "车架号", otherwise one VIN plus
         * mileage. Any other size is decided by config[0]'s name alone: a VIN row or mileage.
         */
        override fun getItemViewType(position: Int): Int {
            val config = mVinInfoList.get(position).config
            return if(config.size == 3){
                CURR_AND_ORIG_AND_MILEAGE_ITEM
            }else if(config.size == 2){
                if(config[0].name.contains("车架号") && config[1].name.contains("车架号")){
                    CURR_AND_ORIG_ITEM
                }else{
                    CURR_OR_ORIG_AND_MILEAGE_ITEM
                }
            }else{
                if(config[0].name.contains("车架号")){
                    CURR_OR_ORIG_ITEM
                }else{
                    MILEAGE_ITEM
                }
            }
        }
    }

    /**
     * The holders cache the binding's views so onBindViewHolder can set them without lookups; the
     * class tells the binder which fields exist.
     */
    inner class CurrAndOrigAndMileageHolder(binding:LayoutCurrAndOrigAndMileageItemBinding):RecyclerView.ViewHolder(binding.root) {

        val dtcNameTv = binding.dtcNameTv
        val resultTv = binding.resultTv
        val title1Tv = binding.title1Tv
        val title2Tv = binding.title2Tv
        val title3Tv = binding.title3Tv
        val value1Tv = binding.value1Tv
        val value2Tv = binding.value2Tv
        val value3Tv = binding.value3Tv

    }

    inner class CurrAndOrigHolder(binding:LayoutCurrAndOrigItemBinding):RecyclerView.ViewHolder(binding.root) {

        val dtcNameTv = binding.dtcNameTv
        val title1Tv = binding.title1Tv
        val value1Tv = binding.value1Tv
        val title2Tv = binding.title2Tv
        val value2Tv = binding.value2Tv
        val resultTv = binding.resultTv

    }

    inner class CurrOrOrigAndMileageHolder(binding: LayoutCurrOrOrigAndMileageItemBinding):RecyclerView.ViewHolder(binding.root) {

        val dtcNameTv = binding.dtcNameTv
        val title1Tv = binding.title1Tv
        val value1Tv = binding.value1Tv
        val title2Tv = binding.title2Tv
        val value2Tv = binding.value2Tv
        val resultTv = binding.resultTv

    }

    inner class CurrOrOrigItemHolder(binding: LayoutCurrOrOrigItemBinding):RecyclerView.ViewHolder(binding.root) {

        val dtcNameTv = binding.dtcNameTv
        val title1Tv = binding.title1Tv
        val value1Tv = binding.value1Tv
        val resultTv = binding.resultTv

    }

    inner class MileageItemHolder(binding: LayoutMileageItemBinding):RecyclerView.ViewHolder(binding.root){

        val dtcNameTv = binding.dtcNameTv
        val title1Tv = binding.title1Tv
        val value1Tv = binding.value1Tv

    }

    /**
     * The default brand is read from the detection context at each call. The loading dialog is
     * shown before the coroutine starts on mMainScope and dismissed once the response returns,
     * before the result is handled.
     */
    private fun parseVin(vin:String, brand:String = mDetectionViewModel.mDetectionContext.brand) {
        val loadingDialog = LoadingDialog.buildDialog(requireActivity())
        loadingDialog.show()
        mMainScope.launch {
            val apiService = ApiServiceManager.getApiService(DetectionApiService::class.java)
            val responseData = apiService.parseVin(vin,brand,"")
            loadingDialog.dismiss()
            // A null response gets a fixed network-failure message; an unsuccessful one shows the
            // server's message in a neutral dialog with a single dismiss button.
            if(responseData == null || !responseData.isSuccessful){
                val message = if(responseData == null) "网络请求失败" else responseData.message
                MaterialDialogsUtils.showNeutralDialog(requireActivity(),
                    "提示",
                    message,
                    "确定",
                    { dialog, _->
                        dialog.dismiss()
                    })
            }else{
                // Unchecked cast: a successful response must carry a CarType, whose detail is
                // passed to the dialog shown on the child fragment manager.
                val carType = responseData.data as CarType
                val dialogFragment = CarTypeDetailDialogFragment(carType.detail)
                dialogFragment.show(childFragmentManager,CarTypeDetailDialogFragment::class.java.simpleName)
            }
        }
    }

}
