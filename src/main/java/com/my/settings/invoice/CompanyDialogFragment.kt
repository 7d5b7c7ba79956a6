/*
 * Shows the caller's list of companies in a dialog and reports the tapped row by its index. The
 * constructor's list and listener are kept as given, and the adapter reads the list directly. The
 * binding is inflated once and reused as the view, and the adapter is attached in onViewCreated.
 * Tapping a row calls the listener with that row's position and then dismisses the dialog.
 */
package com.my.settings.invoice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.my.rct.base.BaseDialogFragment
import com.my.settings.databinding.FragmentDialogCompanyBinding
import com.my.settings.databinding.LayoutItemCompanyBinding
import com.my.settings.invoice.bean.CompanyBean

class CompanyDialogFragment(
    private val mDataList: ArrayList<CompanyBean>,
    private val listener: CompanySelectedListener
) : BaseDialogFragment() {
    /**
     * For the fragment manager, which makes the dialog anew after rotation or process death; what
     * the caller gave is gone then, so onCreate closes it.
     */
    constructor() : this(ArrayList(), object : CompanySelectedListener {
        override fun onCompanySelected(position: Int) {}
    })

    /**
     * Created on first use in onViewCreated, so each fragment instance keeps one adapter.
     */
    private val mAdapter by lazy { CompanyAdapter() }

    /**
     * Inflated lazily with the fragment's own layoutInflater, so onCreateView returns this same
     * root for the whole life of the instance.
     */
    private val mBinding by lazy { FragmentDialogCompanyBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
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

        with(mBinding) {
            rvCompany.layoutManager = LinearLayoutManager(context)
            rvCompany.adapter = mAdapter
        }
    }

    override fun onStart() {
        super.onStart()
        // Tapping outside closes the dialog without calling the listener, so the caller gets no
        // callback for that path.
        dialog?.setCanceledOnTouchOutside(true)
    }

    /**
     * recyclerView适配器
     */
    inner class CompanyAdapter : RecyclerView.Adapter<CompanyViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompanyViewHolder {
            val binding = LayoutItemCompanyBinding.inflate(layoutInflater, parent, false)
            return CompanyViewHolder(binding)
        }

        override fun onBindViewHolder(holder: CompanyViewHolder, position: Int) {
            with(holder) {
                // Each position indexes straight into mDataList, so the adapter's rows follow that
                // list's order and size.
                tvCompany.text = mDataList[position].companyName
                tvCompany.setOnClickListener {
                    // Sends the position bound to this row, e.g. 2 for the third row, which the
                    // caller maps back into its own list; the dialog closes right after.
                    listener.onCompanySelected(position)
                    dismiss()
                }
            }
        }

        override fun getItemCount(): Int {
            // With an empty list, as from the no-argument constructor, no rows are shown.
            return mDataList.size
        }

    }

    /**
     * ViewHolder
     */
    inner class CompanyViewHolder(binding: LayoutItemCompanyBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val tvCompany: TextView = binding.tvCompany
    }

    /**
     * 定义公司选择点击事件接口
     */
    interface CompanySelectedListener {
        /**
         * position is the zero-based index into the list passed to the constructor.
         */
        fun onCompanySelected(position: Int)
    }

}
