/*
 * Function object that, when invoked, navigates the given NavController along the
 * settings-to-upgrade action.
 */
package com.my.settings

import androidx.navigation.NavController

class NavigateToUpgrade(private val controller: NavController) : (() -> Unit) {
    override fun invoke(): Unit {
        controller.navigate(R.id.action_settingsFragment_to_upgradeFragment)
    }
}
