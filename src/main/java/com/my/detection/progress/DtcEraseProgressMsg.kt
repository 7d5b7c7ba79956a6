/*
 * DtcEraseMsg subtype wrapping a single DtcEraseProgress value, nothing more.
 */
package com.my.detection.progress

import sdk.lib.module.DtcEraseProgress

class DtcEraseProgressMsg(val progress: DtcEraseProgress) : DtcEraseMsg()
