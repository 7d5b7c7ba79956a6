/*
 * Holds one fault code's texts, nullable erase state and report items.
 */
package com.my.detection.common

import sdk.lib.module.ReportData

class DiagDtcFaultDetailBean(
    val faultCode: String,
    val faultName: String,
    val faultStatus: String,
    val eraseFlag: Boolean?,
    val data: List<ReportData.Item>
)
