/*
 * Holds one settings entry: an image id, a name, two optional mutable strings and a callback.
 */
package com.my.settings.user

class SettingsBean(
    val settingItemImgId: Int,
    val settingItemName: String,
    var settingItemExpand1: String?,
    var settingItemExpand2: String?,
    val settingNextFun: () -> Unit
) {

}
