/*
 * Holds the WeChat profile fields returned alongside a WeChat login.
 */
package com.my.usedcar.login.bean

class WxInfo(
    var nickname: String,
    var headimgurl: String,
    var phone: String,
    var isWxSubscribe: Int
)
