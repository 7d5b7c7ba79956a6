/*
 * Builds a modal dialog with a title, scrollable content and either a confirm/cancel button pair
 * or a single neutral button, all from one inflated layout. Callers chain the Builder's setters,
 * which only store values, then call create. create checks the stored combination, builds the
 * view, wires each button to its listener and sizes the window. Each button click runs the
 * caller's listener first and then dismisses the dialog if it is still showing, so any button with
 * a listener closes the dialog.
 */
package com.my.rct.view

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.my.base.R

/**
 * Adds nothing to Dialog itself; create makes instances with the confirm_dialog_style theme.
 */
class ConfirmDialog(context: Context, themeResId: Int) :
    Dialog(context, themeResId) {

    /**
     * Holds every setting until create. Each setter returns the same builder so calls can be
     * chained, and calling a setter twice keeps only the last value.
     */
    class Builder(private val context: Context) {
        private var title: String? = null
        private var content: String? = null
        private var positiveButtonText: String? = null
        private var positiveButtonListener: DialogInterface.OnClickListener? = null
        private var negativeButtonText: String? = null
        private var negativeButtonListener: DialogInterface.OnClickListener? = null
        private var neutralButtonText: String? = null
        private var neutralButtonListener: DialogInterface.OnClickListener? = null
        /**
         * Both cancel flags default to true, so the dialog closes on back press and on outside
         * touches unless the caller turns them off.
         */
        private var canceledOnTouchOutside = true
        private var cancelable = true

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        /**
         * Resource overloads resolve the text at call time through the builder's context and store
         * it as a String, like the direct overloads.
         */
        fun setTitle(titleId: Int): Builder {
            title = context.getText(titleId) as String
            return this
        }

        fun setContent(content: String): Builder {
            this.content = content
            return this
        }

        fun setContent(contentId: Int): Builder {
            content = context.getText(contentId) as String
            return this
        }

        fun setPositiveButton(
            text: String,
            listener: DialogInterface.OnClickListener,
        ): Builder {
            this.positiveButtonText = text
            this.positiveButtonListener = listener
            return this
        }

        fun setPositiveButton(
            textId: Int,
            listener: DialogInterface.OnClickListener,
        ): Builder {
            positiveButtonText = context.getText(textId) as String
            positiveButtonListener = listener
            return this
        }

        fun setNegativeButton(
            text: String,
            listener: DialogInterface.OnClickListener,
        ): Builder {
            this.negativeButtonText = text
            this.negativeButtonListener = listener
            return this
        }

        fun setNegativeButton(
            textId: Int,
            listener: DialogInterface.OnClickListener,
        ): Builder {
            negativeButtonText = context.getText(textId) as String
            negativeButtonListener = listener
            return this
        }

        /**
         * The neutral button cannot be combined with the positive one, because create rejects both
         * listeners together; use it alone for a single-button dialog.
         */
        fun setNeutralButton(
            text: String,
            listener: DialogInterface.OnClickListener,
        ): Builder {
            this.neutralButtonText = text
            this.neutralButtonListener = listener
            return this
        }

        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): Builder {
            this.canceledOnTouchOutside = canceledOnTouchOutside
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        @SuppressLint("InflateParams")
        fun create(): ConfirmDialog {
            // Title and content are required: create throws IllegalArgumentException before any
            // view is built if either was never set.
            val title = this.title ?: throw IllegalArgumentException("title must not null")
            val content = this.content ?: throw IllegalArgumentException("content must not null")
            // The confirm pair is all or nothing, so setting only one of the two listeners throws.
            // With the next check, the accepted cases are both pair listeners, the neutral
            // listener alone, or no listener at all.
            if (positiveButtonListener != null && negativeButtonListener == null
                || positiveButtonListener == null && negativeButtonListener != null
            ) {
                throw IllegalArgumentException("must set positive and negative button listener at the same time")
            }
            if (positiveButtonListener != null && neutralButtonListener != null) {
                throw IllegalArgumentException("must not set positive and neutral button listener at the same time")
            }
            val dialog = ConfirmDialog(context, R.style.confirm_dialog_style)
            val inflater = context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            // Inflated with no parent, so the root view's own layout params are dropped and the
            // wrap-content params passed below apply.
            val view = inflater.inflate(R.layout.confirm_dialog_layout, null)
            dialog.addContentView(
                view,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            view.findViewById<TextView>(R.id.dialog_title_tv).text = title
            val mContentTV: TextView = view.findViewById(R.id.dialog_content_tv)
            mContentTV.text = content
            // ScrollingMovementMethod lets long content scroll inside the text view. Keeping the
            // scrollbar from fading shows the reader that more text follows.
            mContentTV.movementMethod = ScrollingMovementMethod.getInstance()
            mContentTV.isScrollbarFadingEnabled = false
            val mConfirmLayout: LinearLayout = view.findViewById(R.id.dialog_confirm_layout)
            val mNeutralLayout: LinearLayout = view.findViewById(R.id.dialog_neutral_layout)
            // Row visibility follows the listeners. A pair shows the confirm row and hides the
            // neutral one, and a neutral listener does the reverse. With no listener, both rows
            // keep whatever the layout file sets.
            if (positiveButtonListener != null || negativeButtonListener != null) {
                mNeutralLayout.visibility =
                    View.GONE
                mConfirmLayout.visibility = View.VISIBLE
            }
            if (neutralButtonListener != null) {
                mNeutralLayout.visibility =
                    View.VISIBLE
                mConfirmLayout.visibility = View.GONE
            }
            val mPositiveBtn: Button = view.findViewById(R.id.dialog_confirm_btn)
            // Null or empty text leaves the label defined in the layout.
            if (!TextUtils.isEmpty(positiveButtonText)) {
                mPositiveBtn.text = positiveButtonText
            }
            if (positiveButtonListener != null) {
                // The listener runs before the isShowing check, so a listener that dismisses the
                // dialog itself does not lead to a second dismiss.
                mPositiveBtn.setOnClickListener {
                    positiveButtonListener!!.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
            val mNegativeBtn: Button = view.findViewById(R.id.dialog_cancel_btn)
            if (!TextUtils.isEmpty(negativeButtonText)) {
                mNegativeBtn.text = negativeButtonText
            }
            if (negativeButtonListener != null) {
                mNegativeBtn.setOnClickListener {
                    negativeButtonListener!!.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
            val mNeutralBtn: Button = view.findViewById(R.id.dialog_neutral_btn)
            if (!TextUtils.isEmpty(neutralButtonText)) {
                mNeutralBtn.text = neutralButtonText
            }
            if (neutralButtonListener != null) {
                mNeutralBtn.setOnClickListener {
                    neutralButtonListener!!.onClick(dialog, DialogInterface.BUTTON_NEUTRAL)
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
            dialog.setContentView(view)
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
            dialog.setCancelable(cancelable)
            val window = dialog.window
            // The builder's context must be an Activity; any other Context makes this cast throw
            // ClassCastException.
            val d = (context as Activity).windowManager.defaultDisplay
            val p = window!!.attributes
            // The width is 85% of the display width in pixels, truncated, so a 1080 px wide
            // display gives 918 px. The height is left as the window attributes already have it.
            p.width = (d.width * 0.85).toInt()
            window.attributes = p
            return dialog
        }
    }
}
