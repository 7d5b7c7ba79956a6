/*
 * Shows a screen built from its view binding, with the title bar's back button as its only wired
 * control. That button and the system back path both pop the navigation back stack.
 */
package com.my.settings.recharge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.my.rct.base.BaseFragment
import com.my.settings.databinding.FragmentDataTrafficRechargeBinding

class DataTrafficRechargeFragment : BaseFragment(), View.OnClickListener {


    /**
     * The binding is inflated on first access and kept for the life of this fragment object, so
     * onCreateView returns the same root view on every call.
     */
    private val mBinding by lazy {
        FragmentDataTrafficRechargeBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = mBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.commonTitleLayout.backBtn.setOnClickListener(this)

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
}
