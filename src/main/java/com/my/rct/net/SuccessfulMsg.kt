/*
 * API outcome wrapping a result of any type.
 */
package com.my.rct.net

class SuccessfulMsg(val result: Any) : ApiMsg()
