package com.my.rct.config

/**
 * Process-wide flavor name, null until assigned.
 */
object FlavorManager {

    var flavor: String? = null
}
