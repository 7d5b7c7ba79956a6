package com.my.usedcar.testing

import java.security.Permission

/**
 * Catches System.exit while a block runs (the app exits on some answers), so the test JVM goes on.
 */
@Suppress("DEPRECATION")
object ExitTrap {
    class Exited(val status: Int) : SecurityException("exit $status")

    fun expectExit(block: () -> Unit): Int {
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw Exited(status)
        })
        try {
            block()
        } catch (e: Exited) {
            return e.status
        } finally {
            System.setSecurityManager(null)
        }
        error("the app did not exit")
    }
}
