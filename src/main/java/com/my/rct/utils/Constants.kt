package com.my.rct.utils

import android.net.Uri
import com.my.rct.net.ApiServiceManager

/**
 * Values shared by all parts: the current site and the names, titles and URLs derived from a
 * detection capability (SRS, DIAG, VIN, ODO, O2; a full run covers them all).
 */
object Constants {

    /**
     * Site sent with every request, set from the flavor at start: egb, meiya, ceg or "".
     */
    var CURRENT_SITE = ""

    /**
     * Host of the report pages; WebViewFragment strips the same prefix when serving assets.
     */
    private val REPORT_URL_PREFIX get() = ApiServiceManager.getPageHost("https://www.reports.example")

    fun getTitleByCapability(capability: String?, isFull: Boolean): String {
        if (isFull) return "全车勘验"
        return when (capability) {
            "SRS" -> "事故检测"
            "VIN" -> "拼改检测"
            "ODO" -> "里程欺诈"
            "O2" -> "三元催化"
            else -> "健康检测"
        }
    }

    /**
     * The report page of one capability (or the whole-car page for a full run), with the report
     * id and the token that lets the page read it. A sample report has id 0.
     */
    fun formatHtmlUrlByCapability(
        fromHistory: Boolean,
        token: String,
        id: Int,
        capability: String?,
        isFull: Boolean,
        isSample: Boolean = false
    ): String {
        val page = if (isFull) "car" else when (capability) {
            "SRS" -> "collision_detection"
            "VIN" -> "assembly"
            "ODO" -> "mileage_fraud"
            else -> "health_check"
        }
        return "$REPORT_URL_PREFIX/api/report/twocar/#/pages/$page/$page?id=$id&token=$token" +
            "&site=$CURRENT_SITE&history=${if (fromHistory) 1 else 0}&sample=${if (isSample) 1 else 0}"
    }

    /**
     * Logo of a car brand on the API host.
     */
    fun getBrandUrl(baseUrl: String, brandName: String?): String =
        "$baseUrl/static/brand/${Uri.encode(brandName ?: "")}.png"

    fun convertIsThird(isThird: Int): String = if (isThird == 1) "是" else "否"

    fun convertDetectionType(type: Int): String = when (type) {
        1 -> "丢失判定"
        2 -> "普查"
        3 -> "复查"
        else -> "未知"
    }

    fun convertDetectionCondition(condition: Int): String = when (condition) {
        1 -> "点火"
        2 -> "启动"
        3 -> "离线检测"
        else -> "未知"
    }
}
