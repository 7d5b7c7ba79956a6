/*
 * Shows the result of an invoice request described by the fragment arguments, and sends the user
 * back to settings or to the menu. The layout's own text stands for success. Only a false
 * "invoicing_result" flag switches the result and message views to the failure text and the
 * supplied error message.
 */
package com.my.settings.invoice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController

import com.my.rct.base.BaseFragment
import com.my.rct.service.INavigationInterface
import com.my.rct.service.MyServiceLoad
import com.my.settings.R
import com.my.settings.databinding.FragmentInvoicingResultBinding

class InvoicingResultFragment : BaseFragment()  ,View.OnClickListener{
    /**
     * Inflated on first access without a parent, so each fragment instance keeps one binding and
     * root view.
     */
    private val mBinding: FragmentInvoicingResultBinding by lazy {
        FragmentInvoicingResultBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.commonTitleLayout.titleTv.text="开具发票"
        mBinding.commonTitleLayout.backBtn.setOnClickListener(this)
        mBinding.backMainBtn.setOnClickListener(this)
        mBinding.backMeBtn.setOnClickListener(this)
        // requireArguments throws if no bundle was passed. A missing flag reads as false, so it is
        // shown as a failure. A missing message leaves the message view empty.
        if(!requireArguments().getBoolean("invoicing_result")){
            mBinding.invoiceResultTv.text="开票失败"
            mBinding.invoiceMsgTv.text=requireArguments().getString("invoicing_error_msg")
        }

    }

    override fun onBackPressed(): Boolean {
        // Passing inclusive false pops every destination above settingsFragment and leaves
        // settingsFragment showing.
        findNavController().popBackStack(R.id.settingsFragment, false)
        return true
    }

    override fun onClick(v: View?) {
        if (v==mBinding.backMainBtn){
            // load may return null, and then this click does nothing.
            MyServiceLoad.load(INavigationInterface::class.java)?.goMenu(findNavController())
        }else if (v==mBinding.backMeBtn){
            findNavController().popBackStack(R.id.settingsFragment, false)
        }else if (v==mBinding.commonTitleLayout.backBtn){
            // The title back button behaves the same as backMeBtn and the back press.
            findNavController().popBackStack(R.id.settingsFragment, false)
        }

    }
}
