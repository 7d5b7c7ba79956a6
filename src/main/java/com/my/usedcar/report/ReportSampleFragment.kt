/*
 * Shows a report sample image from the app's assets in a zoomable view. The asset name comes from
 * the "report_sample_name" argument, and Back pops this screen off the navigation stack.
 */
package com.my.usedcar.report

import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.my.rct.base.BaseFragment
import com.my.usedcar.databinding.FragmentReportSampleBinding

class ReportSampleFragment : BaseFragment() {

    private val mBinding by lazy { FragmentReportSampleBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was opened without an arguments bundle.
        val sampleName = requireArguments().getString("report_sample_name")
        // With a custom minimum scale type, the view does not force the image to fit. Scale 1
        // centred on (0,0) starts the image at its own size, anchored at its top-left corner.
        mBinding.scaleImg.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM)
        mBinding.scaleImg.setImage(ImageSource.asset(sampleName));
        mBinding.scaleImg.setScaleAndCenter(1.0f, PointF(0f, 0f))
    }

    override fun onBackPressed(): Boolean {
        // Returning true reports the press as handled after this screen is popped.
        findNavController().popBackStack()
        return true
    }
}
