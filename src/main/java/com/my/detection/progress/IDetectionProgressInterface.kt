/*
 * Callback contract for detection progress messages, exceptions flagged recoverable or not, and
 * completion.
 */
package com.my.detection.progress

interface IDetectionProgressInterface {
    fun onProgress(detectionMsg: DetectionMsg)
    fun onException(throwable: Throwable,recoverable:Boolean)
    fun onCompleted()
}
