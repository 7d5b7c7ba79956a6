/*
 * Declares a class whose main runs an empty blocking coroutine.
 */
package com.my.usedcar.report

import kotlinx.coroutines.runBlocking

class Flow  {

    fun main() = runBlocking<Unit> {
    }

}
