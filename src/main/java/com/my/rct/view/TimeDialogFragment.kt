/*
 * Shows a full-width time picker pinned to the bottom of the screen and reports the chosen
 * millisecond value through a callback. initView runs from onViewCreated, after onCreateView has
 * inflated the binding, and feeds the caller's initial, minimum and maximum times to the picker.
 * The picker's change listener keeps mSelectedTime current, and only the confirm button passes it
 * on to mSetTime. Cancel and confirm both close the dialog, and a restored instance closes itself
 * in onCreate.
 */
package com.my.rct.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.my.base.R
import com.my.base.databinding.TimeFragmentBinding
import java.util.Calendar

/**
 * mSelectedTime is a var because the picker's listener overwrites it; mMinTime and mMaxTime may be
 * null, which leaves that bound of the picker unset.
 */
class TimeDialogFragment(
    private var mSelectedTime: Long,
    private val mMaxTime: Long?,
    private val mMinTime: Long?,
    private val mSetTime: (Long) -> Unit
) : DialogFragment() {
    /**
     * For the fragment manager, which makes the dialog anew after rotation or process death; what
     * the caller gave is gone then, so onCreate closes it.
     */
    constructor() : this(0, null, null, {})

    private val mBinding by lazy {
        TimeFragmentBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
        // setStyle only takes effect before the dialog is built, so it has to run here in onCreate
        // rather than later.
        setStyle(STYLE_NO_TITLE, R.style.time_dialog_fragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layoutParam = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mBinding.root.layoutParams = layoutParam
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onStart() {
        super.onStart()

        //获取window的LayoutParams
        val attributes = dialog?.window?.attributes
        // By onStart the dialog and its window exist, so these null-safe calls reach them; BOTTOM
        // gravity with MATCH_PARENT width pins the dialog full-width to the screen's bottom edge.
        attributes?.gravity = Gravity.BOTTOM
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT

        //一定要重新设置, 才能生效
        dialog?.window?.attributes = attributes

        //点击外面区域不会让dialog消失
        dialog?.setCanceledOnTouchOutside(false)
    }

    private fun initView() {
        mBinding.apply {
            mMinTime?.let {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = it
                timePickerView.startDate=calendar
            }
            mMaxTime?.let {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = it
                timePickerView.endDate=calendar
            }
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = mSelectedTime
            timePickerView.selectedDate = calendar
            timePickerView.type = 2
            timePickerView.setOnSelectedDateChangedListener {
                mSelectedTime = it.timeInMillis
            }

            dialogCancelBtn.setOnClickListener {
                dismissAllowingStateLoss()
            }
            // Confirming without touching the picker passes the initial mSelectedTime back
            // unchanged; dismissAllowingStateLoss avoids an exception if the click lands after the
            // state was saved.
            dialogConfirmBtn.setOnClickListener {
                mSetTime(mSelectedTime)
                dismissAllowingStateLoss()
            }
        }
    }
}
