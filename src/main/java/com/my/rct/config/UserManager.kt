/*
 * Keeps the current user in one process-wide field, null until set.
 */
package com.my.rct.config

import sdk.lib.module.User

object UserManager {

    /**
     * Renamed so the generated accessors don't clash with the explicit getter and setter.
     */
    @get:JvmName("currentUserValue")
    @set:JvmName("currentUserValue")
    var currentUser: User? = null

    fun getCurrentUser() = currentUser

    fun setCurrentUser(user: User?) {
        currentUser = user
    }
}
