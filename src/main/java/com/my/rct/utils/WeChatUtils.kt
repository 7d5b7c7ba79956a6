/*
 * Holds one shared WeChat SDK handle: registerApp must run before sendWecChatReq, which silently
 * does nothing while wxApi is null.
 */
package com.my.rct.utils

import android.content.Context
import com.my.rct.config.FlavorManager
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WeChatUtils {
    var wxApi: IWXAPI? = null

    /**
     * Chosen once, when the object initialises, from the build flavour; T500, G1000/G500 and
     * everything else each get their own app id.
     */
    private val appId: String = if (FlavorManager.flavor == "T500") {
        "WECHAT_APP_ID_T500"
    } else if (FlavorManager.flavor == "G1000" || FlavorManager.flavor == "G500") {
        "WECHAT_APP_ID_G"
    } else "WECHAT_APP_ID_DEFAULT"

    fun registerApp(context: Context) {
        wxApi = WXAPIFactory.createWXAPI(context, appId,true)
        wxApi?.registerApp(appId)
    }

    fun createWeChatApi(context: Context): IWXAPI {
        return WXAPIFactory.createWXAPI(context, appId,true)
    }

    fun sendWecChatReq() {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_login"
        wxApi?.sendReq(req)
    }
}
