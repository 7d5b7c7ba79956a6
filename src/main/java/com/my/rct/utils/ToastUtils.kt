/*
 * Shows a short toast centred on the screen with no offset, for the given context and text.
 */
package com.my.rct.utils

import android.content.Context
import android.view.Gravity
import android.widget.Toast

class ToastUtils {
    companion object {
        fun showToast(context: Context, content: String){
            val toast = Toast.makeText(context, content, Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }

    }
}
