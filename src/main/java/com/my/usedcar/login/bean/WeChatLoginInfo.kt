package com.my.usedcar.login.bean

import sdk.lib.module.User

/**
 * 微信登录信息
 */
class WeChatLoginInfo(var accessToken: String, var expire_in: Long, var user: User, var wxInfo: WxInfo)
