/*
 * Fills a header with the current detection's vehicle and session details from the context of the
 * activity-scoped DetectionViewModel: car number, brand, VIN, voltage, condition, PN, model,
 * times, duration and location, plus a brand logo loaded with Glide. Because the view model
 * belongs to the activity, other code there sees the same context and can post to its erase-time
 * LiveData, which this fragment watches to stamp the erase time. One clickable label shows or
 * hides an expandable section, and a second opens a dialog with the car type's detail. Each label
 * comes from a string resource with the value appended.
 */
package com.my.detection.common

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.my.detection.R
import com.my.detection.databinding.FragmentFullTitleBinding
import com.my.detection.progress.DetectionViewModel
import com.my.detection.utils.duration2Time
import com.my.rct.net.ApiServiceManager
import com.my.rct.utils.ApplicationViewModelFactory
import com.my.rct.utils.AutoUppercaseTransInformation
import com.my.rct.utils.Constants
import com.my.rct.utils.TimeUtils

import sdk.lib.module.CarTypeDetail

class FullTitleFragment : Fragment(), View.OnClickListener {
    private val mBinding by lazy {
        FragmentFullTitleBinding.inflate(layoutInflater)
    }

    /**
     * Tied to requireActivity, so it can only resolve once the fragment is attached; with the same
     * owner and class, ViewModelProvider hands back the one existing instance.
     */
    private val mDetectionViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ApplicationViewModelFactory(requireActivity().application)
        ).get(DetectionViewModel::class.java)
    }

    /**
     * Read once on first use and cached for the fragment's life.
     */
    private val mDetectionContext by lazy {
        mDetectionViewModel.mDetectionContext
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
        initView()
    }


    private fun initView() {
        mBinding.detailTv.setOnClickListener(this)
        mBinding.carTypeDetailTv.setOnClickListener(this)
        // 车型
        val carTypeList = mDetectionContext.carType
        val brandName = carTypeList.brandAlias
        val carNum = mDetectionContext.carNumber
        val vin = mDetectionContext.vin
        val inputVin = mDetectionContext.inputVin
        val carVoltage = mDetectionContext.voltage
        val detectCondition = mDetectionContext.condition
        val detectType = mDetectionContext.detectionType
        mBinding.carNumTv.text = carNum
        mBinding.brandTv.text = brandName
        // A non-empty typed-in VIN is shown in place of the detected one; either is upper-cased,
        // so an input of "lsv123" shows as the label followed by "LSV123".
        mBinding.carVinTv.text =
            if (inputVin.isNullOrEmpty()) resources.getString(R.string.car_vin) + vin.uppercase() else resources.getString(
                R.string.car_vin
            ) + inputVin.uppercase()
        // This sets the paint flags to the underline flag alone, replacing any others the paint
        // had.
        mBinding.carTypeDetailTv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        // Hidden when there is no car type or no detail, so the click in onClick only reaches a
        // car type that has one; INVISIBLE still keeps the view's space in the layout.
        mBinding.carTypeDetailTv.visibility =
            if (mDetectionContext.carType == null || mDetectionContext.carType.detail == null) View.INVISIBLE else View.VISIBLE
        mBinding.voltageTv.text = resources.getString(R.string.car_voltage) + carVoltage
        mBinding.conditionTv.text =
            resources.getString(R.string.detection_condition) + Constants.convertDetectionCondition(
                detectCondition
            )
        // pn码
        mBinding.pnTv.transformationMethod = AutoUppercaseTransInformation()
        mBinding.pnTv.text = resources.getString(R.string.pn_code) + mDetectionContext.obdPN
        // 车辆型号
        mBinding.carTypeTv.text =
            resources.getString(R.string.car_vehicle_name) + carTypeList.vehicleName
        // 检测时间
        val detectTime = System.currentTimeMillis()
        mBinding.detectionTimeTv.text =
            resources.getString(R.string.detection_time) + TimeUtils.getFormatTime2Second(detectTime)
        mBinding.theThirdCarTv.text =
            resources.getString(R.string.the_third_car) + Constants.convertIsThird(mDetectionContext.isThird)
        mBinding.detectionTypeTv.text =
            resources.getString(R.string.detection_type) + Constants.convertDetectionType(detectType)
        // The duration is divided by 1000 as whole numbers before conversion, e.g. 125900 becomes
        // 125.
        mBinding.detectionDurationTv.text =
            resources.getString(R.string.detection_duration) + duration2Time((mDetectionContext.duration / 1000).toInt())
        // 清除故障码时间
        mBinding.eraseDtcFaultTimeTv.text = resources.getString(R.string.erase_time)

        // 添加地址信息
        val location = mDetectionContext.location
        // A null location leaves only the label.
        mBinding.locationInfoTv.text =
            resources.getString(R.string.location_info) + (location ?: "")
        // 车标图片
        Glide.with(this).load(Constants.getBrandUrl(ApiServiceManager.url, brandName))
            .into(mBinding.brandImg)

        // Observed against the fragment view's lifecycle; the time written is when the event is
        // received.
        mDetectionViewModel.updateEraseTimeLiveData.observe(viewLifecycleOwner) {
            // Only this exact string updates the text and other values are ignored; LiveData also
            // passes its latest value to a new observer, so a recreated view shows the time of
            // that redelivery.
            if (it == "updateEraseDtcFaultTime") {
                mBinding.eraseDtcFaultTimeTv.text =
                    resources.getString(R.string.erase_time) + TimeUtils.getFormatTime2Second(
                        System.currentTimeMillis()
                    )
            }
        }
    }

    override fun onClick(v: View?) {
        // One listener serves both views registered in initView, so it tells them apart by
        // identity against the binding's views.
        if (v === mBinding.detailTv) {
            if (mBinding.detectionExpandInfoLayout.visibility == View.VISIBLE) {
                mBinding.detectionExpandInfoLayout.visibility = View.GONE
                // setCompoundDrawables draws with the bounds the drawable already has, so they are
                // set first or the icon would have no size.
                val expand = ContextCompat.getDrawable(requireContext(), R.drawable.expand_small)!!
                expand.setBounds(
                    0,
                    0,
                    expand.minimumWidth,
                    expand.minimumHeight
                ) //设置drawableRight边界
                mBinding.detailTv.setCompoundDrawables(null, null, expand, null)
                // Collapsed state: the section is gone and the label and expand icon offer to open
                // it; the else branch shows it and switches to the shrink icon and its label.
                mBinding.detailTv.text = "详情"
            } else {
                mBinding.detectionExpandInfoLayout.visibility = View.VISIBLE
                val shrink = ContextCompat.getDrawable(requireContext(), R.drawable.shrink_small)!!
                shrink.setBounds(
                    0,
                    0,
                    shrink.minimumWidth,
                    shrink.minimumHeight
                ) //设置drawableRight边界
                mBinding.detailTv.setCompoundDrawables(null, null, shrink, null)
                mBinding.detailTv.text = "收起"
            }
        } else if (v === mBinding.carTypeDetailTv) {
            val carTypeList = mDetectionContext.carType
            // Assigning to the non-null type throws if detail is null; the visibility rule in
            // initView only lets this click happen when it is set.
            val carTypeDetail: CarTypeDetail = carTypeList.detail
            val carTypeDialog = CarTypeDetailDialogFragment(carTypeDetail)
            // Shown through the parent fragment manager, tagged with the dialog class's simple
            // name.
            carTypeDialog.show(parentFragmentManager, CarTypeDetailDialogFragment::class.java.simpleName)
        }
    }
}
