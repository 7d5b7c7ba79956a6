/*
 * Shows a titleless dialog with two share buttons. Each button closes the dialog and then calls
 * the caller's callback with true or false to say which button was pressed. onStart sizes the
 * window against the screen width, and an instance recreated from saved state closes itself in
 * onCreate.
 */
package com.my.detection.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.my.detection.R
import com.my.detection.databinding.FragmentReportShareListDialogBinding

class ReportShareListFragmentDialog(private val wechatShareFunc: (Boolean) -> Unit) :
    DialogFragment() {
    /**
     * For the fragment manager, which makes the dialog anew after rotation or process death; what
     * the caller gave is gone then, so onCreate closes it.
     */
    constructor() : this({})

    /**
     * Inflated on first use in onCreateView, so the listeners set in onViewCreated act on the same
     * view tree the dialog shows.
     */
    private val mBinding: FragmentReportShareListDialogBinding by lazy {
        FragmentReportShareListDialogBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
        setStyle(
            DialogFragment.STYLE_NO_TITLE,
            R.style.report_share_dialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // edrShareBtn passes true and diagShareBtn passes false. The callback only receives this
        // flag.
        mBinding.edrShareBtn.setOnClickListener {
            // Closes the dialog before the callback runs, so whatever the callback starts does not
            // appear under an open dialog.
            this@ReportShareListFragmentDialog.dismiss()
            wechatShareFunc.invoke(true)
        }
        mBinding.diagShareBtn.setOnClickListener {
            this@ReportShareListFragmentDialog.dismiss()
            wechatShareFunc.invoke(false)
        }
    }

    override fun onStart() {
        super.onStart()
        // The non-null assertion means onStart expects a dialog with a window by now. On a
        // 1080-pixel-wide display the width becomes (1080 * 0.8).toInt() = 864.
        val display = dialog?.window?.getWindowManager()?.getDefaultDisplay()!!
        val attributes = dialog?.window?.getAttributes()
        // dialog takes 80% of the screen width
        attributes?.width = (display.getWidth() * 0.8).toInt()
        dialog?.window?.setAttributes(attributes)
        dialog?.setCancelable(true)
    }
}
