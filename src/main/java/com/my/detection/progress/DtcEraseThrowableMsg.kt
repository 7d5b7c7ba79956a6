/*
 * DtcEraseMsg subtype carrying a Throwable, with no recoverable flag unlike detection errors.
 */
package com.my.detection.progress

class DtcEraseThrowableMsg(val throwable: Throwable) : DtcEraseMsg()
