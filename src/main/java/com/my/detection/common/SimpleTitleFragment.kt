/*
 * Fills a vehicle header with the car number, model name, VIN and brand logo. All of it is read
 * from the detection context of a DetectionViewModel scoped to the host activity. Other fragments
 * of that activity that get the view model the same way share the same context. Every field is set
 * once when the view is created and is not refreshed later.
 */
package com.my.detection.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.my.detection.databinding.FragmentSimpleTitleBinding
import com.my.detection.progress.DetectionViewModel
import com.my.rct.net.ApiServiceManager
import com.my.rct.utils.ApplicationViewModelFactory
import com.my.rct.utils.Constants
import sdk.lib.module.DetectionContext

class SimpleTitleFragment : Fragment() {

    private val mBinding: FragmentSimpleTitleBinding by lazy {
        FragmentSimpleTitleBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to requireActivity(), so it must first be read after the fragment is attached. Here
     * that happens in onViewCreated.
     */
    private val mDetectionViewModel: DetectionViewModel by lazy {
        ViewModelProvider(requireActivity(), ApplicationViewModelFactory(requireActivity().application)).run {
            get(DetectionViewModel::class.java)
        }
    }

    private val mDetectionContext: DetectionContext by lazy {
        mDetectionViewModel.mDetectionContext
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.apply {
            carNumTv.text = mDetectionContext.getCarNumber()
            carVehicleNameTv.text = mDetectionContext.getCarType().vehicleName
            // Falls back to the input VIN when the context VIN has no visible characters. For
            // example, a VIN of "   " shows "VIN: " followed by getInputVin().
            carVinTv.text = if (mDetectionContext.getVin().isEmpty() || mDetectionContext.getVin().isBlank()) {
                "VIN: ${mDetectionContext.getInputVin()}"
            } else  {
                "VIN: ${mDetectionContext.getVin()}"
            }
            // The logo URL is built from the API base URL and the car type's brand alias.
            // Glide.with(this) ties the load to this fragment's lifecycle.
            Glide.with(this@SimpleTitleFragment).load(
                Constants.getBrandUrl(
                    ApiServiceManager.url,
                    mDetectionContext.getCarType().brandAlias
                )
            ).into(carBrandImg)
        }
    }
}
