/*
 * Singleton DtcEraseMsg with no fields, signalling the erase result.
 */
package com.my.detection.progress

object DtcEraseResultMsg : DtcEraseMsg()
