/*
 * Holds one process-wide flavor string, null until assigned.
 */
package com.my.rct.config

object FlavorManager {

    /**
     * The JVM names keep these accessors from clashing with getFlavor().
     */
    @get:JvmName("flavorValue")
    @set:JvmName("flavorValue")
    var flavor: String? = null

    fun getFlavor() = flavor
}
