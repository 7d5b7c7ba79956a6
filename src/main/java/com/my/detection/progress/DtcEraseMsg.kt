/*
 * Sealed root for DtcErase messages; its subclasses carry progress, result or an error.
 */
package com.my.detection.progress

sealed class DtcEraseMsg
