/*
 * Lets the user pick a begin day and an end day in two pickers, shown as a full-width dialog at
 * the bottom of the screen, and hands the pair to a callback. initView runs from onViewCreated and
 * applies the optional min and max bounds to both pickers. It also installs listeners that widen
 * each pick to whole days: the begin snaps to 00:00:00 and the end to 23:59:59. Confirm checks the
 * range against mTimeSpan and then the order before calling mSetTimeRange; when a check fails, a
 * toast shows and the dialog stays open.
 */
package com.my.rct.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.my.base.R
import com.my.base.databinding.TimeRangeFragmentBinding
import java.util.Calendar

class TimeRangeDialogFragment(
    private var mBeginTime: Long,
    private var mEndTime: Long,
    private val mMaxTime: Long?,
    private val mMinTime: Long?,
    private val mTimeSpan: Long?,
    private val mSetTimeRange: (Long, Long) -> Unit
) : DialogFragment() {
    /**
     * For the fragment manager, which makes the dialog anew after rotation or process death; what
     * the caller gave is gone then, so onCreate closes it.
     */
    constructor() : this(0, 0, null, null, null, { _, _ -> })

    /**
     * Inflated on first read in onCreateView with the fragment's own inflater, and the same
     * binding is then kept for the fragment's life.
     */
    private val mBinding by lazy {
        TimeRangeFragmentBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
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
            // One Calendar object serves as the bound for both pickers, so begin and end share the
            // same limits.
            mMinTime?.let {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = it
                beginTimePickerView.startDate=calendar
                endTimePickerView.startDate=calendar
            }
            mMaxTime?.let {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = it
                beginTimePickerView.endDate=calendar
                endTimePickerView.endDate=calendar
            }

            // The initial values are passed in as given and are snapped to day edges only after
            // the user changes a picker, so an untouched begin or end keeps its time of day.
            val beginCalendar = Calendar.getInstance()
            beginCalendar.timeInMillis = mBeginTime
            beginTimePickerView.selectedDate = beginCalendar
            beginTimePickerView.type = 3
            beginTimePickerView.setOnSelectedDateChangedListener {
                it.set(Calendar.SECOND,0)
                it.set(Calendar.MINUTE,0)
                it.set(Calendar.HOUR_OF_DAY,0)
                mBeginTime = it.timeInMillis
            }

            val endCalendar = Calendar.getInstance()
            endCalendar.timeInMillis = mEndTime
            endTimePickerView.selectedDate = endCalendar
            endTimePickerView.type = 3
            endTimePickerView.setOnSelectedDateChangedListener {
                it.set(Calendar.SECOND,59)
                it.set(Calendar.MINUTE,59)
                it.set(Calendar.HOUR_OF_DAY,23)
                mEndTime = it.timeInMillis
            }

            dialogCancelBtn.setOnClickListener {
                dismissAllowingStateLoss()
            }
            dialogConfirmBtn.setOnClickListener {
                // mTimeSpan is in milliseconds, like the times. With a 7-day span of 604,800,000,
                // a begin at day 1 00:00:00 and an end at day 7 23:59:59 differ by about
                // 604,799,000 and pass, while an end on day 8 fails.
                mTimeSpan?.let {
                    if (mEndTime - mBeginTime > mTimeSpan) {
                        Toast.makeText(requireActivity(), "所选时间范围不可超过最大时间间隔", Toast.LENGTH_SHORT)
                            .show()
                        return@setOnClickListener
                    }
                }
                // The span check runs first, but a reversed range gives a negative difference that
                // passes any non-negative span, so the order is caught here; equal times are
                // allowed.
                if (mBeginTime > mEndTime) {
                    Toast.makeText(requireActivity(), "开始时间不可晚于结束时间", Toast.LENGTH_SHORT)
                        .show()
                    return@setOnClickListener
                }
                mSetTimeRange(mBeginTime, mEndTime)
                dismissAllowingStateLoss()
            }
        }
    }
}
