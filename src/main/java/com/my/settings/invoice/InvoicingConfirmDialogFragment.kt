/*
 * Asks the user to confirm an invoice request read from the activity-scoped SettingsViewModel's
 * mInvoiceBean, then submits it and opens the result screen. onViewCreated fills the labels and
 * values from the bean. The confirm click shows a loading dialog, sends the bean's fields with the
 * current time to invoicing, and observes the returned LiveData. Each result closes the loading
 * dialog and navigates with a success flag and an error message. onStart pins the window to the
 * bottom at full width.
 */
package com.my.settings.invoice

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.my.rct.net.ErrorMsg
import com.my.rct.net.SuccessfulMsg
import com.my.rct.utils.ApplicationViewModelFactory
import com.my.rct.utils.TimeUtils
import com.my.rct.view.LoadingDialog
import com.my.settings.R
import com.my.settings.SettingsViewModel
import com.my.settings.databinding.FragmentInvoicingConfirmDialogBinding

class InvoicingConfirmDialogFragment : DialogFragment(), View.OnClickListener {

    private val mBinding by lazy {
        FragmentInvoicingConfirmDialogBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to the activity, so this dialog reads the same mInvoiceBean as other fragments that
     * get the view model from that activity with this factory.
     */
    private val mSettingsViewModel by lazy {
        ViewModelProvider(
            this.requireActivity(),
            ApplicationViewModelFactory(requireActivity().application)
        )[SettingsViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog itself is built.
        setStyle(STYLE_NO_TITLE, R.style.invoicing_confirm_dialog_fragment)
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

        val invoiceBean = mSettingsViewModel.mInvoiceBean

        with(mBinding) {
            // Any titleType other than COMPANY_TITLE_TYPE, including unexpected values, gets the
            // personal labels.
            if (invoiceBean.titleType == COMPANY_TITLE_TYPE) {
                headerTypeTv.text = "企业单位"
                headerTv.text = "公司名称"
                taxTx.text = "公司税号"
            } else {
                headerTypeTv.text = "个人/非企业单位"
                headerTv.text = "个人姓名"
                taxTx.text = "身份证号"
            }

            // Likewise, any invoiceType other than GENERAL_INVOICE_TYPE is shown as the special
            // invoice.
            invoiceTypeTv.text = if (invoiceBean.invoiceType == GENERAL_INVOICE_TYPE) {
                "普票"
            } else {
                "专票"
            }
            headerValueTv.text = invoiceBean.title
            taxValueTx.text = invoiceBean.tax
            emailTv.text = invoiceBean.email

            // The fragment itself handles the click, and onClick checks which view was tapped.
            confirmBtn.setOnClickListener(this@InvoicingConfirmDialogFragment)
        }
    }

    override fun onClick(v: View?) {
        if (v == mBinding.confirmBtn) {
            // Shown before the request starts and closed only inside the observer below.
            val loadingDialog = LoadingDialog.buildDialog(requireActivity())
            loadingDialog.show()

            val invoiceBean = mSettingsViewModel.mInvoiceBean

            // Taken at the moment of the click and passed to invoicing after TimeUtils formats it.
            val date = System.currentTimeMillis()

            // Observed with this dialog's view as owner, so the result is only handled while the
            // dialog is showing.
            mSettingsViewModel.invoicing(
                invoiceBean.orderIdStr,
                invoiceBean.invoiceType,
                TimeUtils.getFormatTime2Second(date),
                invoiceBean.titleType,
                invoiceBean.title,
                invoiceBean.tax,
                invoiceBean.address,
                invoiceBean.phone,
                invoiceBean.bank,
                invoiceBean.bankAccount,
                invoiceBean.remark,
                invoiceBean.amount,
                invoiceBean.email
            ).observe(viewLifecycleOwner) {

                // Closed on every emission, before the result is checked.
                loadingDialog.dismiss()

                val bundle = Bundle()
                // The bundle always carries both keys, and on success the message is an empty
                // string.
                if (it is SuccessfulMsg) {
                    bundle.putBoolean("invoicing_result", true)
                    bundle.putString("invoicing_error_msg", "")
                } else {
                    bundle.putBoolean("invoicing_result", false)
                    bundle.putString("invoicing_error_msg", (it as ErrorMsg).message)
                }

                // Navigation runs once per emission the observer receives.
                findNavController().navigate(
                    R.id.action_invoicingConfirmDialogFragment_to_invoicingResultFragment,
                    bundle
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Edits a copy of the window's layout attributes to get a full-width panel as tall as its
        // content at the bottom of the screen.
        dialog?.window?.attributes?.apply {
            gravity = Gravity.BOTTOM
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            // Writing the attributes back is what makes the window apply the edited values.
            dialog?.window?.attributes = this
        }
    }

}
