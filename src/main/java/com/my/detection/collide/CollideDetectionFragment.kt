/*
 * Hosts the accident-detection screen: it shows its lazily inflated layout, sets the title and
 * wires the back button, then on first creation places a SimpleTitleFragment and an
 * EdrReportFragment into its two child containers. Both the title bar's back button and the back
 * key finish the whole activity rather than popping a fragment.
 */
package com.my.detection.collide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentTransaction

import com.my.detection.common.EdrReportFragment
import com.my.detection.common.SimpleTitleFragment
import com.my.detection.databinding.FragmentCollideDetectionBinding
import com.my.rct.base.BaseFragment

class CollideDetectionFragment: BaseFragment(), View.OnClickListener {
    private val mBinding by lazy {
        FragmentCollideDetectionBinding.inflate(layoutInflater)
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
        mBinding.commonTitleLayout.titleTv.text = "事故检测"
        mBinding.commonTitleLayout.backBtn.setOnClickListener(this)
        // After recreation the child fragment manager restores both children itself, so if the
        // first container is already filled, adding again would stack duplicates.
        if (childFragmentManager.findFragmentById(mBinding.fragmentContainer1.id) != null) return
        val fragmentTransaction: FragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.add(mBinding.fragmentContainer1.id, SimpleTitleFragment())
        fragmentTransaction.add(mBinding.fragmentContainer2.id, EdrReportFragment())
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun onBackPressed(): Boolean {
        requireActivity().finish()
        return true
    }

    override fun onClick(v: View?) {
        if (v == mBinding.commonTitleLayout.backBtn) {
            requireActivity().finish()
        }
    }
}
