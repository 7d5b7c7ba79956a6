/*
 * Shows a screen inflated from its view binding. On system back, it returns to the previous
 * destination by popping the navigation back stack.
 */
package com.my.settings.recharge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.my.rct.base.BaseFragment
import com.my.settings.databinding.FragmentPaymentRechargeBinding

class PaymentRechargeFragment : BaseFragment(), View.OnClickListener {


    /**
     * The binding is created on first access from layoutInflater with no parent view, then reused
     * for the life of this fragment object.
     */
    private val mBinding by lazy {
        FragmentPaymentRechargeBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = mBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onBackPressed(): Boolean {
        findNavController().popBackStack()
        return true
    }

    override fun onClick(v: View?) {
    }
}
