/*
 * Implements INavigationInterface by building a deep-link request for a fixed URI and handing it
 * to the caller's NavController, so callers reach the menu or splash destination without this
 * module's navigation action IDs.
 */
package com.my.usedcar.service

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import com.my.rct.service.INavigationInterface

class NavigationService :INavigationInterface{

    override fun goMenu(controller:NavController) {
        val uri = Uri.parse("http://com.my.usedcar/AppMenuFragment")
        val request = NavDeepLinkRequest.Builder.fromUri(uri).build()
        controller.navigate(request)
    }

    override fun goSplash(controller:NavController) {
        val uri = Uri.parse("http://com.my.usedcar/AppSplashFragment")
        val request = NavDeepLinkRequest.Builder.fromUri(uri).build()
        controller.navigate(request)
    }

}
