package com.my.rct.config

import sdk.lib.module.User

/**
 * Process-wide current user, null until assigned.
 */
object UserManager {

    var currentUser: User? = null
}
