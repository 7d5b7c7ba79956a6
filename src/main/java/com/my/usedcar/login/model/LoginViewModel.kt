/*
 * Runs four login flows as coroutines in viewModelScope: device serial, phone with an SMS code,
 * WeChat with an SMS code, and a WeChat-only bound-phone check. Each flow returns an empty
 * MutableResult at once and fills it later with a SuccessfulMsg or ErrorMsg, or with a Boolean for
 * the bound-phone check. The SMS flows depend on verifyKey, which getVerifyCode stores and which
 * phoneLogin and weChatLogin require, so a code must be requested before either login. Every
 * successful login passes its User to initUser, which saves the user to MMKV, sets
 * UserManager.currentUser, initialises the SDK environment by token and registers the access token
 * with ApiServiceManager.
 */
package com.my.usedcar.login.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.kunminx.architecture.domain.message.MutableResult
import com.my.rct.config.FlavorManager
import com.my.rct.config.UserManager
import com.my.rct.net.ApiMsg
import com.my.rct.net.ApiServiceManager
import com.my.rct.net.ErrorMsg
import com.my.rct.net.SuccessfulMsg
import com.my.rct.utils.Constants
import com.my.rct.utils.MD5Utils
import com.my.rct.utils.MMKVUtils
import com.my.usedcar.login.bean.WeChatLoginInfo
import com.my.usedcar.net.ApiService

import kotlinx.coroutines.launch

import sdk.lib.module.BlueObdInfo
import sdk.lib.module.LoginToken
import sdk.lib.module.ResponseInfo
import sdk.lib.module.SmsVerifyCode
import sdk.lib.module.User
import sdk.wrapper.SdkWrapper

class LoginViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Created on first use, so the service is not built until one of the login calls runs.
     */
    private val mApiService: ApiService by lazy {
        ApiServiceManager.getApiService(ApiService::class.java)
    }

    // 微信登录请求携带的类型：T500 为 5，其余为 4
    private val mType = if (FlavorManager.getFlavor() == "T500") 5 else 4

    /**
     * Holds the key from the last successful getVerifyCode. It is null before any code request and
     * again after a successful phone or WeChat login, and both of those logins stop with a "get
     * the code first" error while it is null.
     */
    private var verifyKey: String? = null

    /**
     * Sends the device id together with its MD5 digest, and publishes the user only when the
     * response reports success.
     */
    fun serialLogin(deviceId: String): MutableResult<ApiMsg> {
        val mResult: MutableResult<ApiMsg> = MutableResult()
        viewModelScope.launch {
            // Any exception from the request becomes null, which the when below reports as a
            // generic request error.
            val serialLoginInfo: ResponseInfo<*>? = try {
                mApiService.serialLogin(deviceId, MD5Utils.getMd5(deviceId))
            } catch (e: Exception) {
                null
            }
            when {
                serialLoginInfo == null -> mResult.value = ErrorMsg("请求异常，登录失败")
                serialLoginInfo.isSuccessful -> {
                    // A successful response is expected to carry a LoginToken; any other payload
                    // type throws inside the coroutine.
                    val responseBody = serialLoginInfo.data as LoginToken
                    val device = responseBody.deviceInfo
                    //设置能检范围标识
                    MMKVUtils.encodeString("detection_capability_tag", device.capability)
                    val userInfo = responseBody.userInfo
                    userInfo.userName = responseBody.userInfo.userName
                    // The password is blanked so that the copy persisted by initUser holds none.
                    userInfo.pwd = ""
                    userInfo.company = responseBody.companyInfo
                    userInfo.obdInfo = responseBody.obdInfo
                    userInfo.accessToken = responseBody.accessToken
                    userInfo.refreshToken = responseBody.refreshToken
                    userInfo.expireIn = responseBody.expireIn
                    // This timestamp is the starting point that isTokenExpire measures elapsed
                    // time from.
                    userInfo.loginTimeMillis = System.currentTimeMillis()
                    // initUser runs before the result is published, so observers already see
                    // UserManager.currentUser set.
                    initUser(userInfo)
                    mResult.value = SuccessfulMsg(userInfo)
                }
                else -> mResult.value = ErrorMsg(serialLoginInfo.message)
            }
        }

        return mResult
    }

    /**
     * Requests an SMS code for the phone and the current site, and keeps the returned verify key
     * for the next login.
     */
    fun getVerifyCode(phone: String): MutableResult<ApiMsg> {
        val mResult: MutableResult<ApiMsg> = MutableResult()
        viewModelScope.launch {
            val verifyCodeInfo: ResponseInfo<*>? = try {
                mApiService.getVerifyCode(phone, Constants.CURRENT_SITE)
            } catch (e: Exception) {
                null
            }
            when {
                verifyCodeInfo == null -> mResult.value = ErrorMsg("网络异常，获取验证码失败")
                verifyCodeInfo.isSuccessful -> {
                    val responseBody = verifyCodeInfo.data as SmsVerifyCode
                    // A new request replaces any earlier key, so the next login must use the most
                    // recently sent code.
                    verifyKey = responseBody.verifyKey
                    mResult.value = SuccessfulMsg("已发送验证码至+86$phone")
                }
                else -> mResult.value = ErrorMsg(verifyCodeInfo.message)
            }
        }

        return mResult
    }


    fun phoneLogin(phone: String, verifyCode: String): MutableResult<ApiMsg> {
        val mResult: MutableResult<ApiMsg> = MutableResult()
        viewModelScope.launch {
            // The missing-key case is reported through the result rather than thrown, and no
            // request is made.
            val key = verifyKey ?: run {
                mResult.value = ErrorMsg("请先获取验证码")
                return@launch
            }
            val loginInfo: ResponseInfo<*>? = try {
                val loginInfo = mApiService.login(phone, key, verifyCode)
                // The token is registered straight after the login call so that the following
                // getObdInfo request carries it. A payload that is not a LoginToken makes the cast
                // throw, and the outer catch then turns the whole step into null.
                ApiServiceManager.addAccessToken((loginInfo?.data as LoginToken?)?.accessToken)

                // A failed OBD fetch is caught on its own, so login still succeeds, just without
                // OBD info attached.
                val obdInfo = try { mApiService.getObdInfo() } catch (e: Exception) { null }
                obdInfo?.let {
                    (loginInfo?.data as LoginToken?)?.obdInfo = obdInfo.data as BlueObdInfo?
                }
                // The response is returned even when it is unsuccessful, so the else branch can
                // show the server's message.
                loginInfo
            } catch (e: Exception) {
                null
            }

            when {
                loginInfo == null -> mResult.value = ErrorMsg("网络异常，登录失败")
                loginInfo.isSuccessful -> {
                    val responseBody = loginInfo.data as LoginToken
                    val userInfo = responseBody.userInfo
                    userInfo.userName = responseBody.userInfo.userName
                    userInfo.pwd = ""
                    userInfo.company = responseBody.companyInfo
                    userInfo.obdInfo = responseBody.obdInfo
                    userInfo.accessToken = responseBody.accessToken
                    userInfo.refreshToken = responseBody.refreshToken
                    userInfo.expireIn = responseBody.expireIn
                    userInfo.loginTimeMillis = System.currentTimeMillis()
                    initUser(userInfo)
                    mResult.value = SuccessfulMsg(userInfo)
                    // The key is cleared only on success; after a failed attempt it stays, so the
                    // user can retry with the same code.
                    verifyKey = null // 登录成功之后，验证密钥，失效
                }
                else -> mResult.value = ErrorMsg(loginInfo.message)
            }
        }

        return mResult
    }

    fun weChatLogin(
        code: String,
        phone: String,
        verifyCode: String
    ): MutableResult<ApiMsg> {
        val mResult: MutableResult<ApiMsg> = MutableResult()
        viewModelScope.launch {
            val key = verifyKey ?: run {
                mResult.value = ErrorMsg("请先获取验证码")
                return@launch
            }
            val loginInfo: ResponseInfo<*>? = try {
                // mType is 5 for the T500 flavor and 4 otherwise, and is sent with both WeChat
                // requests.
                val loginInfo =
                    mApiService.weChatLogin(code, mType, phone, key, verifyCode)
                (loginInfo?.data as WeChatLoginInfo?)?.let { weChatLoginInfo ->
                    ApiServiceManager.addAccessToken(weChatLoginInfo.accessToken)
                    // As in phoneLogin, an OBD failure is swallowed so the login result is
                    // unaffected.
                    val obdInfo = try { mApiService.getObdInfo() } catch (e: Exception) { null }
                    obdInfo?.let {
                        val info = obdInfo.data as BlueObdInfo?
                        weChatLoginInfo.user.obdInfo = info
                        //设置能检范围标识
                        MMKVUtils.encodeString("detection_capability_tag", info?.capability ?: "")
                    }
                }
                loginInfo
            } catch (e: Exception) {
                null
            }

            when {
                loginInfo == null -> mResult.value = ErrorMsg("网络异常，登录失败")
                loginInfo.isSuccessful -> {
                    // Success is assumed to carry a non-null WeChatLoginInfo; a null payload
                    // throws here.
                    val userInfo = loginInfo.data!! as WeChatLoginInfo
                    val wxInfo = userInfo.wxInfo
                    val user = userInfo.user
                    user.accessToken = userInfo.accessToken
                    user.expireIn = userInfo.expire_in
                    user.wxNickName = wxInfo.nickname
                    user.wxHeadImgUrl = wxInfo.headimgurl
                    user.loginTimeMillis = System.currentTimeMillis()
                    initUser(user)
                    mResult.value = SuccessfulMsg(user)
                    verifyKey = null // 登录成功之后，验证密钥，失效
                }
                else -> mResult.value = ErrorMsg("登录失败，请联系系统管理员")
            }
        }
        return mResult
    }

    /**
     * 检查 Token 是否过期
     */
    fun isTokenExpire(user: User) =
        System.currentTimeMillis() - user.loginTimeMillis > user.expireIn * 1000

    /**
     * 通过code是否绑定了手机号
     * @return 是否绑定手机号
     */
    fun isBoundPhoneNum(weChatCode: String): MutableResult<Boolean> {
        // Sends the same WeChat login request with the phone, key and code all null, to learn
        // whether the WeChat account already has a phone bound.
        val mResult: MutableResult<Boolean> = MutableResult()
        viewModelScope.launch {
            val loginInfo: ResponseInfo<*>? = try {
                val loginInfo = mApiService.weChatLogin(weChatCode, mType, null, null, null)
                (loginInfo?.data as WeChatLoginInfo?)?.let { weChatLoginInfo ->
                    ApiServiceManager.addAccessToken(weChatLoginInfo.accessToken)
                    val obdInfo = try { mApiService.getObdInfo() } catch (e: Exception) { null }
                    obdInfo?.let {
                        val info = obdInfo.data as BlueObdInfo?
                        weChatLoginInfo.user.obdInfo = info
                        //设置能检范围标识
                        MMKVUtils.encodeString("detection_capability_tag", info?.capability ?: "")
                    }
                }
                loginInfo
            } catch (e: Exception) {
                null
            }
            // A response code of 0 counts as bound; a null response, such as after an exception,
            // counts as not bound.
            val isBoundPhoneNum = loginInfo?.code == 0
            (loginInfo?.data as WeChatLoginInfo?)?.let {
                val weChatLoginInfo = it
                val user = weChatLoginInfo.user
                user.accessToken = weChatLoginInfo.accessToken
                user.expireIn = weChatLoginInfo.expire_in
                user.wxNickName = weChatLoginInfo.wxInfo.nickname
                user.wxHeadImgUrl = weChatLoginInfo.wxInfo.headimgurl
                user.loginTimeMillis = System.currentTimeMillis()
                initUser(user)
            }
            // This is the only flow that delivers its result with postValue rather than by setting
            // value directly.
            mResult.postValue(isBoundPhoneNum)
        }
        return mResult
    }

    /**
     * 初始化用户，保存信息
     */
    fun initUser(user: User) {
        // User 保存方式： MMKV + 全局变量
        MMKVUtils.encodeParcelable("currentUserInfo", user)
        // The in-memory global is set right after the MMKV write, so both hold the same User
        // object.
        UserManager.currentUser = user
        // 第三方服务 - SDK 按 token 初始化环境
        SdkWrapper.getInstance(getApplication()).initEnvByToken(
            true,
            user.accessToken,
            Constants.CURRENT_SITE,
            user.obdPN
        )
        // Api 服务 - 添加 token
        ApiServiceManager.addAccessToken(user.accessToken)
    }
}
