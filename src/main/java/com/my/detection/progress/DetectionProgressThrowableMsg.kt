/*
 * Detection message carrying an error, with a flag saying whether it is recoverable.
 */
package com.my.detection.progress

class DetectionProgressThrowableMsg(
    val throwable: Throwable,
    val recoverable: Boolean,
) : DetectionMsg()
