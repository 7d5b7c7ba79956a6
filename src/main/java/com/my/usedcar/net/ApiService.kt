/*
 * Declares the Retrofit endpoints the app calls: OBD device info, phone-code login,
 * username/password login, WeChat login, SMS code requests, the latest app version, the car brand
 * list, paged report lists and a report payment call. Every method is a suspend function, so
 * callers run it from a coroutine, and Retrofit builds each request from the annotations at call
 * time. Each reply is parsed into a ResponseInfo wrapper around the payload type. All return types
 * except getObdInfo's are nullable. The leading slash in each path makes Retrofit resolve it
 * against the host root of the base URL.
 */
package com.my.usedcar.net

import com.my.usedcar.login.bean.WeChatLoginInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import sdk.lib.module.BlueObdInfo
import sdk.lib.module.LoginToken
import sdk.lib.module.ReportInfo
import sdk.lib.module.ResponseInfo
import sdk.lib.module.SmsVerifyCode
import sdk.lib.module.UpgradeInfo

interface ApiService {
    /**
     * 获取obd设备信息
     */
    @GET("/api/v1/obd/info")
    suspend fun getObdInfo(): ResponseInfo<BlueObdInfo>

    /**
     * 手机号验证码登录
     */
    @FormUrlEncoded
    @POST("/api/v1/user/login")
    suspend fun login(
        @Field("phone") phone: String?, @Field("verifyKey") verifyKey: String?,
        @Field("verifyCode") verifyCode: String?
    ): ResponseInfo<LoginToken>?

    @FormUrlEncoded
    @POST("/api/v1/user/login")
    suspend fun serialLogin(
        @Field("username") userName: String?,
        @Field("password") pwd: String?
    ): ResponseInfo<LoginToken>?

    /**
     * 微信登录
     */
    @POST("/api/v1/user/wx-login")
    suspend fun weChatLogin(
        @Query("code") code: String?,
        @Query("type") type: Int,
        @Query("phone") phone: String?,
        @Query("verifyKey") verifyKey: String?,
        @Query("verifyCode") verifyCode: String?
    ): ResponseInfo<WeChatLoginInfo>?

    @POST("/api/v1/user/sms")
    suspend fun getVerifyCode(
        @Query("phone") phone: String?,
        @Query("site") site: String?
    ): ResponseInfo<SmsVerifyCode>?

    /**
     * 获取最新版本信息
     */
    @GET("/api/v1/app/{platform}/upgrade/latest")
    suspend fun getLatestVersionInfo(
        @Path("platform") platform: String?,
        @Query("site") site: String?
    ): ResponseInfo<UpgradeInfo>?

    /**
     * 获取品牌列表
     */
    @GET("/api/v1/car/types?group=brand")
    suspend fun getCarBrandList(): ResponseInfo<List<String>>?

    /**
     * 获取所有报告详情
     */
    @GET("/api/v1/car/report?NULL-linkedReportGuid=true&expand=linkedReport")
    suspend fun getAllReportInfo(
        @Query("userID") userId: String?,
        @Query("caseID") caseID: String?,
        @Query("expand") expand: String?,
        @Query("since") since: Long?,
        @Query("until") util: Long?,
        @Query("page") page: Int,
        @Query("per-page") perPage: Int,
        @Query("keyword") keyword: String?,
        @Query("site") site: String?
    ): ResponseInfo<List<ReportInfo>>?

    @POST("/api/v1/finance/order/egb-pay")
    suspend fun egbPay(@Query("reportGuid") guid: String?): ResponseInfo<Any>?

}
