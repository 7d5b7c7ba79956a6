/*
 * Detection message carrying a DetectionProgress value with a details string.
 */
package com.my.detection.progress

import sdk.lib.module.DetectionProgress

class DetectionProgressMsg(val progress: DetectionProgress, val details: String) :
    DetectionMsg()
