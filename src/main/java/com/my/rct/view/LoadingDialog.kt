/*
 * Shows a centred, non-cancellable loading dialog over a lightly dimmed background, with an
 * optional hint text. Only buildDialog creates instances: it sets the layout and window attributes
 * and binds the hint view that setText later updates.
 */
package com.my.rct.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.my.base.R

class LoadingDialog private constructor(context: Context, theme: Int) :
    Dialog(context, theme) {
    /**
     * Held per instance: it points at the view of this dialog, and setText on a dialog not
     * made by buildDialog throws.
     */
    private lateinit var textView: TextView
    companion object {
        fun buildDialog(context: Context): LoadingDialog {
            val dialog = LoadingDialog(context, R.style.loading_dialog_style)
            dialog.setContentView(R.layout.loading_dialog)
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            // A dim amount of 0.2 darkens the content behind the dialog only slightly.
            val layoutParams: WindowManager.LayoutParams? = dialog.window?.attributes
            layoutParams?.gravity = Gravity.CENTER
            layoutParams?.dimAmount = 0.2f
            dialog.window?.attributes = layoutParams
            dialog.textView = dialog.findViewById(R.id.progress_hint_tv)
            return dialog
        }
    }

    fun setText(progress: String?) {
        // Null leaves the current hint unchanged. Any other string, even an empty one, replaces it
        // and makes the view visible if it was GONE.
        if (progress == null) return
        if (textView.visibility == View.GONE) {
            textView.visibility = View.VISIBLE
        }
        textView.text = progress
    }
}
