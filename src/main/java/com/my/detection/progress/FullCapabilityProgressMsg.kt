/*
 * Detection message holding a FullCapabilityBean reference; the bean's var fields stay mutable.
 */
package com.my.detection.progress

class FullCapabilityProgressMsg(
    val bean: FullCapabilityBean,
) : DetectionMsg()
