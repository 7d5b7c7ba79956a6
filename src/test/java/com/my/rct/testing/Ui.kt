package com.my.rct.testing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.my.usedcar.testing.Screen
import com.my.usedcar.testing.TestApp

/**
 * Finds what the user sees by its text, in every window on screen, and taps it.
 */
object Ui {

    fun view(text: String): TextView =
        Screen.windows().firstNotNullOfOrNull { find(it, text) } ?: error("no view shows \"$text\": ${Screen.texts()}")

    private fun find(root: View, text: String): TextView? = when {
        !root.isShown -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    fun click(text: String) {
        view(text).performClick()
        TestApp.idle()
    }
}
