/*
 * Shows the fields of one CarTypeDetail as a list of names and values inside a fixed-size,
 * centered dialog. When the view is created, CarTypeDetail.loadCarTypeDetailBean expands the
 * detail into mList, and the inner adapter binds each entry by position into a row with a name
 * text and a value text. The window size is applied in onStart, once the dialog and its window
 * exist.
 */
package com.my.detection.common

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.my.detection.R
import com.my.detection.databinding.FragmentCarTypeDetailDialogBinding
import com.my.detection.databinding.LayoutCarTypeDetailBinding

import sdk.lib.module.CarTypeDetail

class CarTypeDetailDialogFragment(private val mCarTypeDetail: CarTypeDetail): DialogFragment() {
    /**
     * For the fragment manager, which makes the dialog anew after rotation or process death; what
     * the caller gave is gone then, so onCreate closes it.
     */
    constructor() : this(CarTypeDetail())

    private lateinit var mAdapter :CarTypeDetailListAdapter
    /**
     * Backing rows for the adapter, appended to in onViewCreated before the adapter is attached.
     */
    private val mList = ArrayList<CarTypeDetail.CarTypeDetailBean>()
    private val mBinding by lazy {
        FragmentCarTypeDetailDialogBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen)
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
        mList.addAll(CarTypeDetail.loadCarTypeDetailBean(mCarTypeDetail))
        mAdapter = CarTypeDetailListAdapter()
        mBinding.carTypeDetailRv.layoutManager = LinearLayoutManager(requireContext())
        mBinding.carTypeDetailRv.adapter = mAdapter
    }

    override fun onStart() {
        super.onStart()
        // The window attributes are read, changed and written back; the width of 1000 and height
        // of 1500 are pixels, and if there is no dialog or window every step is skipped.
        val attributes = dialog?.window?.attributes
        attributes?.gravity = Gravity.CENTER
        attributes?.width = 1000
        attributes?.height = 1500
        dialog?.window?.attributes = attributes
    }

    /**
     * Inner so it can read the fragment's mList and layoutInflater directly.
     */
    inner class CarTypeDetailListAdapter: RecyclerView.Adapter<CarTypeDetailHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): CarTypeDetailHolder {
            return CarTypeDetailHolder(
                LayoutCarTypeDetailBinding.inflate(layoutInflater, parent, false)
            )
        }

        override fun onBindViewHolder(holder: CarTypeDetailHolder, position: Int) {
            val bean = mList[position]
            // Each row shows the name followed by a colon; a null value shows as empty text
            // instead of the word null.
            holder.nameTv.text = bean.name + ":"
            holder.valueTv.text = bean.value ?: ""
        }

        override fun getItemCount(): Int {
            return mList.size
        }

    }

    inner class CarTypeDetailHolder(binding: LayoutCarTypeDetailBinding):RecyclerView.ViewHolder(binding.root) {
        val nameTv = binding.nameTv
        val valueTv = binding.valueTv
    }
}
