/*
 * Screen shown after a crash. The restart button starts, in a fresh task, the activity whose class
 * name came in the intent, then closes this screen.
 */
package com.my.rct.crash.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.my.base.databinding.DefaultErrorActivityBinding
import com.my.rct.crash.config.CrashCatchConfig

/**
 * Shown after a crash; its button starts the configured restart activity anew.
 */
class DefaultErrorActivity : AppCompatActivity() {

    private val mBinding by lazy { DefaultErrorActivityBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        // The name is null when no restart activity was configured, and then the button only
        // closes this screen.
        val restartClass = intent.getStringExtra(CrashCatchConfig.EXTRA_RESTART_ACTIVITY)
        mBinding.restartBtn.setOnClickListener {
            if (restartClass != null) {
                val intent = Intent(this, Class.forName(restartClass))
                // Clearing the task makes the restarted activity the only one in its task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            }
            finish()
        }
    }
}
