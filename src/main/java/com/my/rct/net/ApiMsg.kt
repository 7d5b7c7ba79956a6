/*
 * Sealed root of API outcomes. The subclasses shown are ErrorMsg, ProgressMsg and SuccessfulMsg.
 */
package com.my.rct.net

sealed class ApiMsg
