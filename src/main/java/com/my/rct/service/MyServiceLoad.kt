package com.my.rct.service

import java.util.ServiceLoader

object MyServiceLoad {

    /**
     * The first registered implementation of the interface, or null when none is registered.
     */
    fun <T> load(clazz: Class<T>): T? =
        ServiceLoader.load(clazz, clazz.classLoader).firstOrNull()
}
