/*
 * Receives WeChat SDK callbacks in an activity, turns login results into a local broadcast, then
 * closes itself. onCreate passes the launching intent to the shared API object, which calls back
 * onResp; if that object is null, no callback runs. Requests from WeChat are ignored.
 */
package com.my.usedcar.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.my.rct.utils.WeChatUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * Description: 微信回调类
 * ------------------- */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WeChatUtils.wxApi?.handleIntent(intent, this)
    }

    /**
     * 第三方应用收到微信的请求后回调
     */
    override fun onReq(baseReq: BaseReq?) {}

    /**
     * 第三方应用收到微信的结果（分享、登录）后回调
     */
    override fun onResp(baseResp: BaseResp) {
        val intent = Intent("com.my.wechat.login")
        baseResp.run {
            if (errCode == BaseResp.ErrCode.ERR_OK) {
                // Successful responses other than login, such as shares, close without
                // broadcasting.
                if (this !is SendAuth.Resp) {
                    finish()
                    return
                }
                intent.putExtra("wechat_code", code)
            }
            // The error code is always sent, so receivers of com.my.wechat.login can tell a
            // failure, which has no wechat_code, from a login.
            intent.putExtra("wechat_error_code", errCode)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
        }
        finish()
    }
}
