package com.my.rct.utils

/**
 * One label and value row of a details list.
 */
data class KVInfo(val key: String, val value: String)
