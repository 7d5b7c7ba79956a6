/*
 * Builds and immediately shows ConfirmDialog instances from an Activity, either as a two-button
 * confirm dialog or as a single neutral-button notice. Each call sets title and content first,
 * then buttons and dismissal flags, then calls create() and show(), so nothing is returned for the
 * caller to keep.
 */
package com.my.rct.utils

import android.app.Activity
import android.content.DialogInterface
import com.my.rct.view.ConfirmDialog

class MaterialDialogsUtils {
    companion object {

        /**
         * Both dismissal flags default to false, so unless the caller passes true the dialog is
         * configured not to close on outside touches or cancel.
         */
        fun showConfirmDialog(
            activity: Activity,
            title: String,
            content: String,
            positiveText: String,
            positiveCallback: DialogInterface.OnClickListener,
            negativeText: String,
            negativeCallback: DialogInterface.OnClickListener,
            canceledOnTouchOutside: Boolean = false,
            cancelable: Boolean = false
        ) {
            val builder = ConfirmDialog.Builder(activity)
                .setTitle(title)
                .setContent(content)

            builder.setPositiveButton(positiveText, positiveCallback)
                .setNegativeButton(negativeText, negativeCallback)
                .setCanceledOnTouchOutside(canceledOnTouchOutside)
                .setCancelable(cancelable)
                .create()
                .show()
        }

        fun showNeutralDialog(
            activity: Activity,
            title: String,
            content: String,
            neutralText: String,
            neutralCallback: DialogInterface.OnClickListener,
            canceledOnTouchOutside: Boolean = false,
            cancelable: Boolean = false
        ) {
            val builder = ConfirmDialog.Builder(activity)
                .setTitle(title)
                .setContent(content)

            builder.setNeutralButton(neutralText, neutralCallback)
                .setCanceledOnTouchOutside(canceledOnTouchOutside)
                .setCancelable(cancelable)
                .create()
                .show()
        }

        /**
         * Lambda overload: it wraps the Kotlin function in a DialogInterface.OnClickListener and
         * delegates, always using the false defaults for both dismissal flags.
         */
        fun showNeutralDialog(
            activity: Activity,
            title: String,
            content: String,
            neutralText: String,
            neutralCallback: (DialogInterface, Int) -> Unit
        ) = showNeutralDialog(activity, title, content, neutralText, DialogInterface.OnClickListener(neutralCallback))
    }
}
