package com.my.rct.service

import androidx.navigation.NavController

/**
 * Navigation to the app's menu and splash, for parts that don't know the app's graph. The app
 * registers its implementation in META-INF/services.
 */
interface INavigationInterface {
    fun goMenu(controller: NavController)
    fun goSplash(controller: NavController)
}
