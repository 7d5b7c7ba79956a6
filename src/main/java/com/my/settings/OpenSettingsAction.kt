/*
 * Function object that, when invoked, starts the system settings screen from the given context
 * through an intent with Settings.ACTION_SETTINGS.
 */
package com.my.settings

import android.content.Context
import android.content.Intent
import android.provider.Settings

class OpenSettingsAction(private val context: Context) : (() -> Unit) {
    override fun invoke(): Unit {
        val intent = Intent(Settings.ACTION_SETTINGS)
        context.startActivity(intent)
    }
}
