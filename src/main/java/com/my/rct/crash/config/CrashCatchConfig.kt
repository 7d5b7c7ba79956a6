package com.my.rct.crash.config

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Process
import androidx.annotation.VisibleForTesting
import com.my.rct.crash.activity.DefaultErrorActivity
import kotlin.system.exitProcess

/**
 * Crash catching: once applied, an uncaught exception opens the error activity (which can restart
 * the app at restartActivity) instead of the system's crash dialog.
 */
class CrashCatchConfig private constructor(
    val restartActivityClass: Class<out Activity>?,
    val errorActivityClass: Class<out Activity>
) {

    class Builder private constructor() {
        private var restartActivity: Class<out Activity>? = null
        private var errorActivity: Class<out Activity> = DefaultErrorActivity::class.java

        fun restartActivity(clazz: Class<out Activity>): Builder {
            restartActivity = clazz
            return this
        }

        fun errorActivity(clazz: Class<out Activity>): Builder {
            errorActivity = clazz
            return this
        }

        fun apply() {
            install(CrashCatchConfig(restartActivity, errorActivity))
        }

        companion object {
            @JvmStatic
            fun create() = Builder()
        }
    }

    companion object {
        const val EXTRA_RESTART_ACTIVITY = "crash_restart_activity"
        const val EXTRA_STACK_TRACE = "crash_stack_trace"

        var config: CrashCatchConfig? = null
            private set

        /**
         * Application of the running process, captured through the current activity thread so the
         * handler can start the error activity without a context argument.
         */
        private fun application(): Application? = try {
            Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                .invoke(null) as Application?
        } catch (e: Exception) {
            null
        }

        private fun install(config: CrashCatchConfig) {
            this.config = config
            val previous = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
                val app = application()
                if (app == null) {
                    previous?.uncaughtException(thread, throwable)
                    return@setDefaultUncaughtExceptionHandler
                }
                val intent = Intent(app, config.errorActivityClass).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    putExtras(Bundle().apply {
                        putString(EXTRA_RESTART_ACTIVITY, config.restartActivityClass?.name)
                        putString(EXTRA_STACK_TRACE, throwable.stackTraceToString())
                    })
                }
                app.startActivity(intent)
                killProcess()
            }
        }

        /**
         * Ends the crashed process once the error activity is asked for: the thread that threw
         * can't go on, and the error activity starts in a new process. A test, whose JVM must
         * live on, puts a stand-in here.
         */
        @VisibleForTesting
        var killProcess: () -> Unit = {
            Process.killProcess(Process.myPid())
            exitProcess(10)
        }
    }
}
