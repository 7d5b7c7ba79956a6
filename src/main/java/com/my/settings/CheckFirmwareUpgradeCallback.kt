/*
 * Turns SDK firmware-check callbacks into ApiMsg values posted to liveData: progress becomes
 * ProgressMsg, failures become ErrorMsg, and a finished check becomes either SuccessfulMsg
 * carrying the UpgradeInfo or ErrorMsg.
 */
package com.my.settings

import com.kunminx.architecture.domain.message.MutableResult
import com.my.rct.net.ApiMsg
import com.my.rct.net.ErrorMsg
import com.my.rct.net.ProgressMsg
import com.my.rct.net.SuccessfulMsg
import sdk.lib.callback.ICheckFirmwareUpgradeCallback
import sdk.lib.module.UpgradeInfo
import sdk.lib.module.UpgradeProgress

/**
 * @param liveData 即将刷新的UI绑定的数据
 */
class CheckFirmwareUpgradeCallback(private val liveData: MutableResult<ApiMsg>) :
    ICheckFirmwareUpgradeCallback {
    override fun notifyCheckFirmwareUpgradeProgress(progress: UpgradeProgress) {
        liveData.postValue(ProgressMsg(progress.progress, progress.message))
    }

    override fun notifyCheckFirmwareUpgradeException(throwable: Throwable) {
        // Uses toString() when the message is null, so the error text is never null.
        liveData.postValue(ErrorMsg(throwable.message ?: throwable.toString()))
    }

    override fun notifyCheckFirmwareUpgradeCompleted(upgradeInfo: UpgradeInfo?) {
        // No upgrade info means the firmware is already up to date, and that is reported as an
        // error rather than a success.
        if (upgradeInfo == null) {
            liveData.postValue(ErrorMsg("当前已是最新版本"))
        } else {
            liveData.postValue(SuccessfulMsg(upgradeInfo))
        }
    }
}
