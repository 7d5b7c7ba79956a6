package com.my.usedcar.report

/**
 * Holds a mutable keyword and time-range filter, each value nullable.
 */
data class ReportFilterBean( var keyword: String?, var beginTime: Long?,var endTime: Long?)
