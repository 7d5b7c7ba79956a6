/*
 * Fills a title bar that already lives in the activity's layout. The Builder collects a title,
 * plus text, an icon and a click listener for each of a left and a right button; the
 * string-resource overloads are resolved at once through the activity's resources. build looks up
 * the three views by id, applies what was set and returns a TitleBar. It must run after the
 * activity's content view holding left_btn, right_btn and center_btn is set; otherwise
 * findViewById returns null and the non-null TextView locals throw.
 */
package com.my.rct.view

import android.view.View
import android.view.View.OnClickListener
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.my.base.R

class TitleBar private constructor(builder: Builder) {

    /**
     * Holds only the choices; no view is touched until build.
     */
    class Builder(activity: AppCompatActivity) {

        private val tActivity: AppCompatActivity = activity
        private var tTitle: String? = null

        /**
         * 0 means no drawable, and build tests against 0 to choose how the button is laid out.
         */
        private var tLeftDrawableId: Int = 0
        private var tLeftText: String? = null

        private var tRightDrawableId: Int = 0
        private var tRightText: String? = null

        private var tRightClickListener: OnClickListener? = null
        private var tLeftClickListener: OnClickListener? = null

        fun title(@StringRes titleId: Int): Builder {
            tTitle = tActivity.resources.getString(titleId)
            return this
        }

        fun title(title: String): Builder {
            tTitle = title
            return this
        }

        fun leftText(@StringRes leftTextId: Int): Builder {
            val leftText = tActivity.resources.getString(leftTextId)
            tLeftText = leftText
            return this
        }

        fun leftText(leftText: String): Builder {
            tLeftText = leftText
            return this
        }

        fun leftDrawable(@DrawableRes leftDrawableId: Int): Builder {
            tLeftDrawableId = leftDrawableId
            return this
        }

        fun leftClickListener(leftClickListener: OnClickListener): Builder {
            tLeftClickListener = leftClickListener
            return this
        }


        fun rightText(@StringRes rightTextId: Int): Builder {
            val rightText = tActivity.resources.getString(rightTextId)
            tRightText = rightText
            return this
        }

        fun rightText(rightText: String): Builder {
            tRightText = rightText
            return this
        }

        fun rightDrawable(@DrawableRes rightDrawableId: Int): Builder {
            tRightDrawableId = rightDrawableId
            return this
        }

        fun rightClickListener(rightClickListener: OnClickListener): Builder {
            tRightClickListener = rightClickListener
            return this
        }

        fun build(): TitleBar {
            val left_btn: TextView = tActivity.findViewById(R.id.left_btn)
            val right_btn_container: TextView = tActivity.findViewById(R.id.right_btn)
            val center_btn: TextView = tActivity.findViewById(R.id.center_btn)
            // When only text, only an icon, or neither is set, the icon becomes the background
            // rather than a compound drawable, and setBackgroundResource(0) clears the background.
            // The left button is made visible in every case.
            if (tLeftDrawableId == 0 || tLeftText == null) {
                left_btn.setBackgroundResource(tLeftDrawableId)
                left_btn.visibility = View.VISIBLE
                if (tLeftText != null) {
                    left_btn.text = tLeftText
                    left_btn.visibility = View.VISIBLE
                }
            } else {
                // With both an icon and text set, the icon sits to the left of the text with 5 px
                // of padding.
                left_btn.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(tActivity, tLeftDrawableId),
                    null, null, null
                )
                left_btn.compoundDrawablePadding = 5
                left_btn.text = tLeftText
                left_btn.visibility = View.VISIBLE
            }
            // Passing a null listener clears any earlier one.
            left_btn.setOnClickListener(tLeftClickListener)
            // Unlike the left button, the right one is made visible only when an icon or text was
            // set; with neither, it keeps its layout visibility. An icon alone becomes the
            // background, and text alone is shown plain.
            if (tRightDrawableId == 0 || tRightText == null) {
                if (tRightDrawableId != 0) {
                    right_btn_container.setBackgroundResource(tRightDrawableId)
                    right_btn_container.visibility = View.VISIBLE
                }
                if (tRightText != null) {
                    if (tRightDrawableId != 0) {
                        right_btn_container.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(tActivity, tRightDrawableId),
                            null,
                            null,
                            null
                        )
                    }
                    right_btn_container.text = tRightText
                    right_btn_container.visibility = View.VISIBLE
                }
            } else {
                // With both set, the icon sits to the left of the text with the same 5 px padding
                // as the left button.
                right_btn_container.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(tActivity, tRightDrawableId),
                    null, null, null
                )
                right_btn_container.compoundDrawablePadding = 5
                right_btn_container.text = tRightText
                right_btn_container.visibility = View.VISIBLE
            }
            right_btn_container.setOnClickListener(tRightClickListener)
            // Without a title, center_btn keeps the text it has from the layout.
            tTitle?.let {
                center_btn.text = it
            }
            return TitleBar(this)
        }

    }
}
