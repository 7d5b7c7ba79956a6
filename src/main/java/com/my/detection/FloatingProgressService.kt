/*
 * Shows a 150 by 150 progress bar in a system overlay window and, when it is tapped, reopens
 * DetectionCommonHostActivity with the extras the service was started with. onCreate only prepares
 * the window parameters. Each start stores the latest extras, but the bar is added once and only
 * when overlay permission is granted. A tap also stops the service, and onDestroy then removes the
 * bar if it was ever added.
 */
package com.my.detection

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar

class FloatingProgressService : Service(), View.OnClickListener {
    private val windowManager by lazy { getSystemService(Context.WINDOW_SERVICE) as WindowManager }
    private lateinit var progressBar: ProgressBar
    private lateinit var layoutParams: WindowManager.LayoutParams
    /**
     * The start's extras: the run's detectionContextTag, handed back to the host activity.
     */
    private var mExtras: Bundle? = null

    override fun onCreate() {
        super.onCreate()
        // The window type depends on the API level: TYPE_APPLICATION_OVERLAY from Android O up,
        // and TYPE_PHONE below that.
        layoutParams = WindowManager.LayoutParams().apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                type = WindowManager.LayoutParams.TYPE_PHONE
            }
            format = PixelFormat.RGBA_8888
            gravity = Gravity.END or Gravity.TOP    // 浮窗的 gravity  从顶端开始
            // The bar takes no key focus, and touches outside it still reach the windows
            // underneath.
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            width = 150 // 浮窗的大小
            height = 150
            // With END and TOP gravity, x = 300 is measured in from the right edge and y = 300
            // down from the top.
            x = 300     // 浮窗的初始位置
            y = 300
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The bar exists only if the permission check passed, so the guard prevents removing a
        // view that was never added.
        if (::progressBar.isInitialized) windowManager.removeView(progressBar)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A later start overwrites the extras even while the bar is already showing, so a tap
        // hands back the newest context.
        mExtras = intent?.extras
        showFloatingWindow()
        return super.onStartCommand(intent, flags, startId)
    }

    private fun showFloatingWindow() {
        // Without overlay permission nothing is shown, and the service keeps running with no view.
        if (!::progressBar.isInitialized && Settings.canDrawOverlays(this)) {
            progressBar = ProgressBar(applicationContext)
            progressBar.progress = 0
            progressBar.setOnClickListener(this)

            windowManager.addView(progressBar, layoutParams)
        }
    }

    override fun onClick(v: View?) {
        if (v == progressBar) {
            val intent = Intent(applicationContext, DetectionCommonHostActivity::class.java)
            // Needed because the activity is started from a Service context, not an Activity.
            // REORDER_TO_FRONT brings back the run's instance rather than a new one.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            mExtras?.let { intent.putExtras(it) }
            startActivity(intent)
            // Stopping the service leads to onDestroy, which takes the bar off the screen.
            stopSelf()
        }
    }

}
