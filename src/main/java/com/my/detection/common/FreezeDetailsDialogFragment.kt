/*
 * Shows one fault's code, name and status in three text views and lists the bean's data entries as
 * name/value rows in a RecyclerView, all read from the bean passed to the constructor. The binding
 * is inflated lazily in onCreateView and reused by onViewCreated to fill the views. The inner
 * adapter reads the same bean's data list directly, so the rows follow that list's order and size.
 * onStart sizes the dialog window relative to the display and lets a touch outside close it.
 */
package com.my.detection.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.my.detection.databinding.FragmentFreezeDetailsDialogBinding
import com.my.detection.databinding.LayoutFreezeDetailsBinding

class FreezeDetailsDialogFragment(private val diagDtcFaultDetailBean: DiagDtcFaultDetailBean) :
    DialogFragment() {
    /**
     * For the fragment manager, which makes the dialog anew after rotation or process death; what
     * the caller gave is gone then, so onCreate closes it.
     */
    constructor() : this(DiagDtcFaultDetailBean("", "", "", null, emptyList()))

    /**
     * Inflated once, with no parent, on first access; the same root is returned from onCreateView
     * and its child views are filled in onViewCreated.
     */
    private val mBinding by lazy {
        FragmentFreezeDetailsDialogBinding.inflate(layoutInflater)
    }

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
        // Each line is a fixed label followed by the bean's value through a string template.
        mBinding.dtcCodeTv.text = "故障码：${diagDtcFaultDetailBean.faultCode}"
        mBinding.dtcNameTv.text = "故障说明：${diagDtcFaultDetailBean.faultName}"
        mBinding.dtcStatusTv.text = "故障状态：${diagDtcFaultDetailBean.faultStatus}"

        // A RecyclerView lays out no rows without a layout manager; LinearLayoutManager stacks
        // them vertically, one per data entry.
        mBinding.freezeListRv.layoutManager = LinearLayoutManager(context)
        mBinding.freezeListRv.adapter = FreezeDetailsAdapter()
    }

    override fun onStart() {
        super.onStart()
        val display = dialog?.window?.windowManager?.defaultDisplay
        display!!
        val lp = dialog?.window?.attributes
        if (lp != null) {
            // Example: on a 1080x1920 display the width becomes 864 and the height 1248 pixels,
            // with toInt dropping any fraction.
            lp.width = (display.width * 0.80).toInt()
        } //设置dialog宽度为屏幕的0.8
        if (lp != null) {
            lp.height = (display.height * 0.65).toInt()
        } //设置dialog高度为屏幕的0.65
        // The changed attributes are written back so the window takes the new size; by onStart the
        // dialog and its window exist.
        dialog?.window?.attributes = lp
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    inner class FreezeDetailsAdapter : RecyclerView.Adapter<FreezeDetailsHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FreezeDetailsHolder {
            val itemBinding = LayoutFreezeDetailsBinding
                .inflate(layoutInflater, parent, false)
            return FreezeDetailsHolder(itemBinding)
        }

        /**
         * The row count follows the bean's data list, so an empty list leaves the list blank while
         * the three header lines still show.
         */
        override fun getItemCount(): Int = diagDtcFaultDetailBean.data.size

        override fun onBindViewHolder(holder: FreezeDetailsHolder, position: Int) {
            holder.freezeNameTv.text = diagDtcFaultDetailBean.data[position].name
            holder.freezeValueTv.text = diagDtcFaultDetailBean.data[position].value
        }

    }

    inner class FreezeDetailsHolder(binding: LayoutFreezeDetailsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Kept on the holder so onBindViewHolder sets the text without looking the views up again.
         */
        val freezeNameTv = binding.freezeNameTv
        val freezeValueTv = binding.freezeValueTv
    }

}
