/*
 * Holds the chosen brand name in one lazily created MutableResult per ViewModel. The brand
 * fragment writes to it.
 */
package com.my.usedcar.brand

import androidx.lifecycle.ViewModel
import com.kunminx.architecture.domain.message.MutableResult

class CarBrandViewModel : ViewModel() {
    private lateinit var mCarBrandLiveData: MutableResult<String>

    fun getCarBrand(): MutableResult<String> {
        if (!::mCarBrandLiveData.isInitialized) {
            mCarBrandLiveData = MutableResult()
        }
        return mCarBrandLiveData
    }
}
