/*
 * Retrofit declarations for the settings module's backend: version checks, OBD device info and
 * binding, the user's profile, WeChat unbinding, orders, invoicing and usage history. Every method
 * is a suspend function, so it must be called from a coroutine, and every reply comes wrapped in
 * ResponseInfo. Several fixed query parameters (expand, sort, pageSize, platform) are written into
 * the path strings. They are sent together with any @Query arguments.
 */
package com.my.settings.net

import com.my.settings.order.OrderBean
import com.my.settings.order.OrderDetail

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import sdk.lib.module.BlueObdInfo
import sdk.lib.module.ResponseInfo
import sdk.lib.module.UpgradeInfo
import sdk.lib.module.UsageHistoryInfo
import sdk.lib.module.User

interface SettingsApiService {

    /**
     * 获取最新的文件及路径
     */
    @GET("/api/v1/app/{platform}/upgrade/latest")
    suspend fun getLatestVersionInfo(@Path("platform") platform: String, @Query("site") site: String): ResponseInfo<UpgradeInfo>

    /**
     * 请求OBD信息
     */
    @GET("/api/v1/obd/info")
    suspend fun getObdInfo(): ResponseInfo<BlueObdInfo>

    /**
     * 绑定设备
     */
    @GET("/api/v1/user/bind?expand=obd")
    suspend fun deviceBind(
        @Query("site") site: String,
        @Query("pn") pn: String
    ): ResponseInfo<User>

    /**
     * 解除设备绑定
     */
    @GET("/api/v1/user/unbind")
    suspend fun deviceUnbind(): ResponseInfo<User>

    /**
     * 查询所有升级历史
     */
    @GET("/api/v1/app-upgrade?platform=server&sort=-versionCode&pageSize=0")
    suspend fun getUpgradeHistoryList(): ResponseInfo<List<UpgradeInfo>>

    /**
     * 获取更多用户信息
     */
    @GET("/api/v1/user/self?expand=obd")
    suspend fun getUserSelfInfo(): ResponseInfo<User>

    /**
     * 微信解绑
     */
    @POST("/api/v1/user/wx-unbind")
    suspend fun wxUnbind(): ResponseInfo<Any>

    /**
     * Takes no paging or filter parameters and returns the orders in the order the server sends
     * them.
     */
    @GET("/api/v1/finance/order")
    suspend fun getOrderList(): ResponseInfo<List<OrderBean>>

    /**
     * id is substituted into the path. The expand list asks the server to embed related records,
     * which arrive in OrderDetail.detail and its other fields.
     */
    @GET("/api/v1/finance/order/{id}?expand=user,company,product,detail")
    suspend fun getOrderDetail(@Path("id") id: String): ResponseInfo<OrderDetail>

    @FormUrlEncoded
    @POST("/api/v1/finance/invoice")
    suspend fun invoice(
        @Field("orderID") orderID: String,
        @Field("invoiceType") invoiceType: Int,
        @Field("invoiceTime") invoiceTime: String,
        @Field("titleType") titleType: Int,
        @Field("title") title: String,
        @Field("taxNum") taxNum: String,
        @Field("address") address: String,
        @Field("phone") phone: String,
        @Field("bank") bank: String,
        @Field("bankAccount") bankAccount: String,
        @Field("remark") remark: String,
        @Field("amount") amount: Double,
        @Field("email") email: String,
        @Field("invoiceMaterial") invoiceMaterial: Int = 2
    ): ResponseInfo<Any>

    /**
     * Returns every usage history entry with its report embedded, with no paging.
     */
    @GET("/api/v1/obd/usage-history?expand=report")
    suspend fun getUsageHistory(): ResponseInfo<List<UsageHistoryInfo>>

}
