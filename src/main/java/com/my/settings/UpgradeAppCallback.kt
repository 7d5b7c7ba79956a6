/*
 * Relays SDK app-upgrade callbacks to liveData as ProgressMsg, ErrorMsg or SuccessfulMsg, and on
 * completion may install the package at packagePath. Installation runs only when the view model's
 * mSilenceInstallFlag is set, and it runs in a coroutine on viewModelScope, so it is tied to the
 * view model's lifetime.
 */
package com.my.settings

import android.app.Activity

import androidx.lifecycle.viewModelScope

import com.kunminx.architecture.domain.message.MutableResult
import com.my.rct.net.ApiMsg
import com.my.rct.net.ErrorMsg
import com.my.rct.net.ProgressMsg
import com.my.rct.net.SuccessfulMsg
import com.my.rct.platform.PlatformManager

import kotlinx.coroutines.launch

import sdk.lib.callback.IUpgradeAppCallback
import sdk.lib.module.UpgradeProgress

/**
 * @param liveData 即将刷新的UI绑定的数据
 */
class UpgradeAppCallback(private val liveData: MutableResult<ApiMsg>, private val viewModel: SettingsViewModel, private val packagePath: String, private val activity: Activity) :
    IUpgradeAppCallback {
    override fun notifyUpgradeAppProgress(progress: UpgradeProgress) {
        liveData.postValue(ProgressMsg(progress.progress, progress.message))
    }

    override fun notifyUpgradeAppException(throwable: Throwable) {
       liveData.postValue(ErrorMsg(throwable.message ?: throwable.toString()))
    }

    override fun notifyUpgradeAppCompleted() {
        // Silent install: let the platform install the downloaded package directly
        if (viewModel.mSilenceInstallFlag) {
            viewModel.viewModelScope.launch {
                PlatformManager.getPlatform().installApk(activity, packagePath)
            }
        }
        // The success message is posted at once and does not wait for the installation to finish.
        liveData.postValue(SuccessfulMsg(packagePath))
    }
}
