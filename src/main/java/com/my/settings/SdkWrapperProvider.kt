/*
 * Function object that supplies the SdkWrapper returned by SdkWrapper.getInstance for the
 * application.
 */
package com.my.settings

import android.app.Application

import sdk.wrapper.SdkWrapper

class SdkWrapperProvider(private val application: Application) : (() -> SdkWrapper) {
    override fun invoke(): SdkWrapper {
        return SdkWrapper.getInstance(application)
    }
}
