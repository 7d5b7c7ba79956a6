/*
 * Function object that, when invoked, navigates the given NavController along the
 * settings-to-upgrade-history-list action.
 */
package com.my.settings

import androidx.navigation.NavController

class NavigateToUpgradeHistory(private val controller: NavController) : (() -> Unit) {
    override fun invoke(): Unit {
        controller.navigate(R.id.action_settingsFragment_to_upgradeHistoryListFragment)
    }
}
