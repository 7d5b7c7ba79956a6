/*
 * Per-capability state whose var fields change; defaults are progress 0, duration 1, status
 * FULL_CAPABILITY_WAITING.
 */
package com.my.detection.progress

data class FullCapabilityBean(
    val drawableId: Int,
    val currCapability: String,
    var countDetail: String,
    var progress: Int = 0,
    var duration: Int = 1,
    var status: Int = FULL_CAPABILITY_WAITING,
)
