/*
 * Collects an invoice request: onViewCreated sets up the form once, onClick routes each button,
 * the radio buttons reshape the form through updateForm, and chooseCompany with onCompanySelected
 * fills it from saved company titles. commit checks the required fields, saves a company title to
 * MMKV, builds an InvoiceBean from the form and the arguments, stores it in the activity's
 * SettingsViewModel and navigates on. The binding and mCompanyList live as long as the fragment,
 * not its view.
 */
package com.my.settings.invoice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.my.rct.base.BaseFragment
import com.my.rct.utils.ApplicationViewModelFactory
import com.my.rct.utils.MMKVUtils
import com.my.settings.R
import com.my.settings.SettingsViewModel
import com.my.settings.databinding.FragmentInvoicingBinding
import com.my.settings.invoice.bean.CompanyBean

/**
 * The invoice form for the orders chosen in the order list ("order_id_str", ids joined by commas,
 * and "order_price_sum", their total). Commit puts the form into the view model's mInvoiceBean and
 * opens the confirm dialog, which submits it.
 */
class InvoicingFragment : BaseFragment(), View.OnClickListener,
    CompanyDialogFragment.CompanySelectedListener {

    companion object {
        /**
         * MMKV key of the company titles used before, as a JSON list of CompanyBean.
         */
        private const val COMPANY_LIST_KEY = "invoice_company_list"
    }

    private val mBinding by lazy { FragmentInvoicingBinding.inflate(layoutInflater) }

    /**
     * Scoped to the activity, so every fragment of it that asks for SettingsViewModel gets this
     * instance and its mInvoiceBean.
     */
    private val mSettingsViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ApplicationViewModelFactory(requireActivity().application)
        )[SettingsViewModel::class.java]
    }

    /**
     * Filled by chooseCompany and given to the dialog; onCompanySelected's position indexes into
     * it.
     */
    private val mCompanyList = ArrayList<CompanyBean>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The same root each time, since mBinding is created once.
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is kept, so coming back from the confirm dialog keeps what was typed.
        if (mViewCreated) return

        mBinding.commonTitleLayout.titleTv.text = "开具发票"
        mBinding.commonTitleLayout.backBtn.setOnClickListener(this)
        // Two decimals: a sum of 120.5 shows as ¥120.50.
        mBinding.amountEt.text = String.format("¥%.2f", requireArguments().getDouble("order_price_sum"))

        mBinding.generalRadioBtn.setOnClickListener(this)
        mBinding.specialRadioBtn.setOnClickListener(this)
        mBinding.companyRadioBtn.setOnClickListener(this)
        mBinding.personalRadioBtn.setOnClickListener(this)
        mBinding.ivCompany.setOnClickListener(this)
        mBinding.commitBtn.setOnClickListener(this)
        updateForm()

        mViewCreated = true
    }

    override fun onBackPressed(): Boolean {
        // Pops back the same way as the title's back button.
        findNavController().popBackStack()
        return true
    }

    override fun onClick(v: View?) {
        when (v) {
            mBinding.commonTitleLayout.backBtn -> findNavController().popBackStack()
            mBinding.generalRadioBtn, mBinding.specialRadioBtn,
            mBinding.companyRadioBtn, mBinding.personalRadioBtn -> updateForm()
            mBinding.ivCompany -> chooseCompany()
            mBinding.commitBtn -> commit()
        }
    }

    /**
     * A company title asks for the company name and tax number, a personal one for the name and
     * ID number; a special invoice also asks for the registered address, phone and bank account.
     */
    private fun updateForm() {
        val company = mBinding.companyRadioBtn.isChecked
        mBinding.headerTv.text = if (company) "公司名称" else "个人姓名"
        mBinding.taxTx.text = if (company) "公司税号" else "身份证号"
        mBinding.headerEt.hint = if (company) "请输入公司名称" else "请输入个人姓名"
        mBinding.taxEt.hint = if (company) "请输入纳税人识别号" else "请输入身份证号（选填）"
        mBinding.ivCompany.visibility = if (company) View.VISIBLE else View.GONE
        mBinding.specialInfoLayout.visibility =
            if (mBinding.specialRadioBtn.isChecked) View.VISIBLE else View.GONE
    }

    private fun loadCompanies(): ArrayList<CompanyBean> {
        val json = MMKVUtils.decodeString(COMPANY_LIST_KEY)
        // Missing or empty JSON gives a new empty list; otherwise the TypeToken keeps the element
        // type through Gson's parse.
        if (json.isNullOrEmpty()) return ArrayList()
        return Gson().fromJson(json, object : TypeToken<ArrayList<CompanyBean>>() {}.type)
    }

    private fun chooseCompany() {
        // Reloaded on each open, so a title saved by an earlier commit shows at once.
        mCompanyList.clear()
        mCompanyList.addAll(loadCompanies())
        if (mCompanyList.isEmpty()) {
            Toast.makeText(requireContext(), "暂无常用公司抬头", Toast.LENGTH_SHORT).show()
            return
        }
        CompanyDialogFragment(mCompanyList, this)
            .show(childFragmentManager, CompanyDialogFragment::class.java.simpleName)
    }

    override fun onCompanySelected(position: Int) {
        // position indexes the list the dialog was given; every field is overwritten from the
        // saved title.
        val company = mCompanyList[position]
        mBinding.headerEt.setText(company.companyName)
        mBinding.taxEt.setText(company.taxNum)
        mBinding.addressEt.setText(company.address)
        mBinding.phoneEt.setText(company.phone)
        mBinding.bankEt.setText(company.bank)
        mBinding.bankAccountEt.setText(company.bankAccount)
    }

    private fun commit() {
        val company = mBinding.companyRadioBtn.isChecked
        val special = mBinding.specialRadioBtn.isChecked
        val title = mBinding.headerEt.text.toString().trim()
        val tax = mBinding.taxEt.text.toString().trim()
        val address = mBinding.addressEt.text.toString().trim()
        val phone = mBinding.phoneEt.text.toString().trim()
        val bank = mBinding.bankEt.text.toString().trim()
        val bankAccount = mBinding.bankAccountEt.text.toString().trim()
        val email = mBinding.emailEt.text.toString().trim()
        // The first empty required field is named: for a company with tax number and email both
        // empty the toast names 公司税号. A personal ID number and the remark are optional; the email
        // is always required.
        val missing = when {
            // The title and tax labels are read from the form, so the toast matches the chosen
            // title type.
            title.isEmpty() -> mBinding.headerTv.text
            company && tax.isEmpty() -> mBinding.taxTx.text
            special && address.isEmpty() -> "注册地址"
            special && phone.isEmpty() -> "注册电话"
            special && bank.isEmpty() -> "开户银行"
            special && bankAccount.isEmpty() -> "银行账号"
            email.isEmpty() -> "电子邮箱"
            else -> null
        }
        if (missing != null) {
            Toast.makeText(requireContext(), "请输入$missing", Toast.LENGTH_SHORT).show()
            return
        }

        if (company) {
            // Kept for the company picker, newest first, one entry per company name.
            val companies = loadCompanies()
            // A title with the same name is replaced and moved first: saving B to [A, B] gives [B,
            // A]. This is saved before the confirm dialog opens.
            companies.removeAll { it.companyName == title }
            companies.add(0, CompanyBean(title, tax, address, phone, bank, bankAccount))
            MMKVUtils.encodeString(COMPANY_LIST_KEY, Gson().toJson(companies))
        }

        // A general invoice sends null for the four special fields even if they hold text; a
        // missing order_id_str becomes "".
        mSettingsViewModel.mInvoiceBean = InvoiceBean(
            requireArguments().getString("order_id_str") ?: "",
            if (company) COMPANY_TITLE_TYPE else PERSONAL_TITLE_TYPE,
            if (special) SPECIAL_INVOICE_TYPE else GENERAL_INVOICE_TYPE,
            title,
            tax,
            if (special) address else null,
            if (special) phone else null,
            if (special) bank else null,
            if (special) bankAccount else null,
            mBinding.remarkEt.text.toString().trim(),
            email,
            requireArguments().getDouble("order_price_sum")
        )
        findNavController().navigate(R.id.action_invoicingFragment_to_invoicingConfirmDialogFragment)
    }
}
