/*
 * Retrofit endpoints for the detection module: product prices, VIN parsing, the user's own
 * profile, report sharing, report charging, and PDF or zip report downloads. Most are suspend
 * calls returning a ResponseInfo wrapper. The two downloads return a raw Call<ResponseBody> that
 * the caller must execute or enqueue, then read and close. Defaults fill categoryName, reportType
 * and format when callers leave them out.
 */
package com.my.detection.net

import com.my.detection.pay.ProductPrice
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import sdk.lib.module.CarType
import sdk.lib.module.ResponseInfo
import sdk.lib.module.User

interface DetectionApiService {

    /**
     * e估宝产品种类 价格
     */
    @GET("/api/v1/finance/product")
    suspend fun queryProductPrice(@Query("categoryName") categoryName: String = "e估宝"): ResponseInfo<List<ProductPrice>>

    /**
     * 解析 VIN 码
     */
    @GET("/api/v1/car/vehicle/vin_parse")
    suspend fun parseVin(
        @Query("vin") vin: String,
        @Query("brand") brand: String,
        @Query("vinData") vinData: String,
    ): ResponseInfo<CarType>

    /**
     * 获取用户信息
     */
    @GET("/api/v1/user/self?expand=obd")
    suspend fun getUserSelfInfo(): ResponseInfo<User>

    /**
     * 分享检测报告
     */
    @GET("/api/v1/car/report/share/{id}")
    suspend fun shareReport(
        @Path("id") id: Int,
        @Query("capability") capability: String,
        @Query("linked") linked: Boolean,
        @Query("reportType") reportType: String = "ceg",
    ): ResponseInfo<String>

    /**
     * 报告扣费
     */
    @POST("/api/v1/finance/order/egb-pay")
    suspend fun egbPay(@Query("reportGuid") guid: String): ResponseInfo<Any>

    /**
     * 获取检测报告 PDF
     */
    @GET("/api/v1/car/report/pdf/{id}")
    fun downloadPdf(
        @Path("id") id: Int,
        @Query("capability") capability: String,
        @Query("format") format: String,
    ): Call<ResponseBody>

    /**
     * 获取完整报告包
     */
    @GET("/api/v1/car/report/pdf/{id}?linked=true")
    fun downloadZip(
        @Path("id") id: Int,
        @Query("format") format: String = "zip",
    ): Call<ResponseBody>

}
