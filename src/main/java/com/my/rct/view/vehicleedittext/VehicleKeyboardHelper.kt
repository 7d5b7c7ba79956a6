/*
 * Replaces the system keyboard for a plate field: bind keeps it from opening on focus and opens a
 * bottom dialog on each click, and fill rebuilds the dialog's keys after every key press, offering
 * provinces while the field is empty and letters and digits otherwise.
 */
package com.my.rct.view.vehicleedittext

import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.GridLayout
import android.widget.LinearLayout

/**
 * Plate keyboard for an EditText: the first character is picked from the province abbreviations,
 * the rest from letters and digits; 删除 removes the last character and 完成 closes the keyboard.
 */
object VehicleKeyboardHelper {

    private const val PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼"
    private const val LETTERS_DIGITS = "1234567890QWERTYUPASDFGHJKLZXCVBNM"
    private const val MAX_LENGTH = 8

    fun bind(editText: EditText) {
        editText.showSoftInputOnFocus = false
        editText.isCursorVisible = false
        editText.setOnClickListener { show(editText) }
    }

    private fun show(editText: EditText) {
        val context = editText.context
        val dialog = Dialog(context)
        // With ten columns, 31 provinces plus the two action keys take four rows, and 34 letters
        // and digits plus two also take four.
        val keys = GridLayout(context).apply { columnCount = 10 }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.parseColor("#D2D5DB"))
            addView(keys)
        }

        // every key takes one equal column, so the rows fit the window's width
        fun key(label: String, onClick: () -> Unit) = keys.addView(Button(context).apply {
            text = label
            // Both minimum widths are cleared so a Button's default minimum does not widen its
            // column.
            minWidth = 0
            minimumWidth = 0
            setPadding(0, 0, 0, 0)
            setOnClickListener { onClick() }
        }, GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f)).apply { width = 0 })

        fun fill() {
            keys.removeAllViews()
            val chars = if (editText.text.isEmpty()) PROVINCES else LETTERS_DIGITS
            chars.forEach { c ->
                key(c.toString()) {
                    // At eight characters a key only redraws; text is always appended at the end,
                    // not at a cursor.
                    if (editText.text.length < MAX_LENGTH) editText.append(c.toString())
                    fill()
                }
            }
            key("删除") {
                val t = editText.text
                if (t.isNotEmpty()) t.delete(t.length - 1, t.length)
                fill()
            }
            key("完成") { dialog.dismiss() }
        }
        fill()
        dialog.setContentView(root)
        dialog.window?.apply {
            // Bottom, full width, and the screen behind is not dimmed.
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        dialog.show()
    }
}
