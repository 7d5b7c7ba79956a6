/*
 * Stateless function object that returns the SettingsApiService from ApiServiceManager each time
 * it is invoked.
 */
package com.my.settings

import com.my.rct.net.ApiServiceManager
import com.my.settings.net.SettingsApiService

object SettingsApiServiceProvider : (() -> SettingsApiService) {
    override fun invoke(): SettingsApiService {
        return ApiServiceManager.getApiService(SettingsApiService::class.java)
    }
}
