/*
 * API outcome carrying a failure message.
 */
package com.my.rct.net

class ErrorMsg(val message: String) : ApiMsg()
