/*
 * API outcome carrying a progress value and a message.
 */
package com.my.rct.net

class ProgressMsg(val progress: Int, val message: String) : ApiMsg()
