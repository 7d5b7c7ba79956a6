/*
 * Gets the windows from WindowManagerGlobal by reflection and orders them by window type, so the
 * last one is topmost. texts, view and click walk their shown views depth first. screenshot stacks
 * every window on one bitmap the size of the bottom window.
 */
package com.my.usedcar.testing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import java.io.File

/**
 * What the user sees: every window on screen (the activity and the dialogs over it), their
 * visible texts, and a screenshot with the windows drawn in order.
 */
object Screen {

    @Suppress("UNCHECKED_CAST")
    fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        // mViews is the private list of root views added through the window manager in this
        // process. Hidden roots are dropped, and a root without WindowManager.LayoutParams sorts
        // as type 0.
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        // The activity's window (TYPE_BASE_APPLICATION) lies under the dialogs of its token.
        return views.filter { it.isShown }.sortedBy { (it.layoutParams as? WindowManager.LayoutParams)?.type ?: 0 }
    }

    fun texts(root: View): List<String> {
        // A hidden view hides its whole subtree. Blank texts are skipped, and a parent's text
        // comes before its children's.
        if (!root.isShown) return emptyList()
        val own = if (root is TextView && root.text.isNotBlank()) listOf(root.text.toString()) else emptyList()
        return own + if (root is ViewGroup) (0 until root.childCount).flatMap { texts(root.getChildAt(it)) } else emptyList()
    }

    fun texts(): List<String> = windows().flatMap { texts(it) }

    private fun find(root: View, text: String): View? {
        if (!root.isShown) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) (0 until root.childCount).forEach { i -> find(root.getChildAt(i), text)?.let { return it } }
        return null
    }

    /**
     * The shown view with exactly this text, in the topmost window that has one.
     */
    fun view(text: String): View = windows().asReversed().firstNotNullOfOrNull { find(it, text) }
        ?: error("no view shows \"$text\"; on screen: ${texts()}")

    fun click(text: String) {
        // performClick returns false when no click listener ran, and that fails the check.
        check(view(text).performClick()) { "\"$text\" has no click listener" }
    }

    fun screenshot(file: File): File {
        val views = windows()
        val base = views.first()
        // The bottom window sets the bitmap size; coerceAtLeast(1) keeps createBitmap from getting
        // a zero size before layout.
        val bitmap = Bitmap.createBitmap(base.width.coerceAtLeast(1), base.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        views.forEachIndexed { i, view ->
            if (i > 0) canvas.drawColor(Color.argb(100, 0, 0, 0))
            canvas.save()
            val bottom = ((view.layoutParams as? WindowManager.LayoutParams)?.gravity ?: 0) and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM
            // Windows are centred horizontally, and vertically unless their gravity is bottom. For
            // example, an 800 by 600 dialog over a 1080 by 2200 base is drawn at (140, 800), or at
            // (140, 1600) with bottom gravity.
            canvas.translate((base.width - view.width) / 2f, if (bottom) (base.height - view.height).toFloat() else (base.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
