/*
 * Base dialog fragment that, on every start, centres its window and gives it a transparent
 * background. It sizes the window to mWidth by mHeight and keeps it open on touches outside it.
 */
package com.my.rct.base

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity

import androidx.fragment.app.DialogFragment

open class BaseDialogFragment : DialogFragment() {

    /**
     * Fractions of the full screen in pixels, or a fixed 500 on model P9008. For example, a 1080
     * px wide screen gives 864. Subclasses may override these before onStart.
     */
    open var mWidth = if (Build.MODEL == "P9008") 500 else (0.8 * Resources.getSystem().displayMetrics.widthPixels).toInt()
    open var mHeight = if (Build.MODEL == "P9008") 500 else (0.4 * Resources.getSystem().displayMetrics.heightPixels).toInt()

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val wlp = dialog?.window?.attributes
        wlp?.gravity = Gravity.CENTER
        wlp?.width = mWidth
        wlp?.height = mHeight
        dialog?.window?.attributes = wlp
        dialog?.setCanceledOnTouchOutside(false)
    }
}
