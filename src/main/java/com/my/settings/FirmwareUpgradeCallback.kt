/*
 * Relays SDK firmware-install callbacks to liveData and, on completion, stores the new version on
 * the current user's obdInfo and persists that user. firmwareVersion is state shared with the
 * caller: a progress report at 100% writes it, and completion reads it.
 */
package com.my.settings

import com.kunminx.architecture.domain.message.MutableResult
import com.my.rct.net.ApiMsg
import com.my.rct.net.ErrorMsg
import com.my.rct.net.ProgressMsg
import com.my.rct.net.SuccessfulMsg
import com.my.rct.utils.MMKVUtils

import kotlin.jvm.internal.Ref

import sdk.lib.callback.IUpgradeFirmwareCallback
import sdk.lib.module.UpgradeProgress

/**
 * @param liveData 即将刷新的UI绑定的数据
 */
class FirmwareUpgradeCallback(private val firmwareVersion: Ref.ObjectRef<String>, private val liveData: MutableResult<ApiMsg>, private val viewModel: SettingsViewModel): IUpgradeFirmwareCallback {
    override fun notifyUpgradeFirmwareProgress(progress: UpgradeProgress) {
        if (progress.progress == 100) {
            firmwareVersion.element = progress.version;
        }
        liveData.postValue(ProgressMsg(progress.progress, progress.message))
    }

    override fun notifyUpgradeFirmwareException(throwable: Throwable) {
        liveData.postValue(ErrorMsg(throwable.message ?: throwable.toString()))
    }

    override fun notifyUpgradeFirmwareCompleted() {
        // Throws if the user or its obdInfo is null. This update must come before encoding so that
        // the persisted copy holds the new version.
        viewModel.mUserLiveData.value!!.obdInfo!!.apply {
            version = firmwareVersion.element
        }

        // Persist the user with the new firmware version
        MMKVUtils.encodeParcelable("currentUserInfo", viewModel.mUserLiveData.value!!)
        // The success message carries the version string read back from the shared holder.
        liveData.postValue(SuccessfulMsg(firmwareVersion.element))
    }
}
