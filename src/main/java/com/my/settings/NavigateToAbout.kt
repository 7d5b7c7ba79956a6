/*
 * Function object that, when invoked, navigates the given NavController along the
 * settings-to-about action.
 */
package com.my.settings

import androidx.navigation.NavController

class NavigateToAbout(private val controller: NavController) : (() -> Unit) {
    override fun invoke(): Unit {
        controller.navigate(R.id.action_settingsFragment_to_aboutFragment)
    }
}
