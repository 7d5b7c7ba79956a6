/*
 * Status codes 1 to 4 for FullCapabilityBean.status: waiting, detecting, completed, error.
 */
@file:JvmName("FullCapabilityBeanKt")

package com.my.detection.progress

const val FULL_CAPABILITY_WAITING = 1
const val FULL_CAPABILITY_DETECTING = 2
const val FULL_CAPABILITY_COMPLETED = 3
const val FULL_CAPABILITY_ERROR = 4
