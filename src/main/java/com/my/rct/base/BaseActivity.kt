/*
 * Base activity that draws content under a transparent status bar from Lollipop on. It owns a
 * main-thread coroutine scope that ends with the activity. It scales screens to a 660 dp design
 * height and can fill a DetectionContext from one AMap location fix.
 */
package com.my.rct.base

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.my.rct.utils.AppUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

import me.jessyan.autosize.internal.CustomAdapt

import sdk.lib.module.DetectionContext

open class BaseActivity : AppCompatActivity(), CustomAdapt {

    /**
     * Cancelled in onDestroy, so coroutines launched here stop when the activity is destroyed.
     * Subclasses may supply their own scope.
     */
    open val mMainScope: CoroutineScope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Together these flags let the layout extend under the status bar without its insets
            // shifting when bars change.
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mMainScope.cancel()
    }

    fun isVrc(): Boolean {
        return AppUtils.isVrc(this)
    }

    fun isG1000(): Boolean {
        return AppUtils.isG1000(this)
    }

    /**
     * Because isBaseOnWidth returns false, this 660 dp is the design height that screens are
     * scaled to.
     */
    override fun getSizeInDp() = 660f

    override fun isBaseOnWidth() = false

    /**
     * Asks for a single high-accuracy fix with an address and no cached result. The fix arrives
     * later through the listener, so the context's location is not yet set when this returns.
     */
    fun locationByAMap(detectionContext: DetectionContext) {
        val amapLocationClient = AMapLocationClient(applicationContext)
        val mLocationOption = AMapLocationClientOption()
        //设置定位模式为高精度模式
        mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        mLocationOption.isNeedAddress = true
        mLocationOption.isOnceLocation = true
        mLocationOption.isLocationCacheEnable = false
        mLocationOption.geoLanguage = AMapLocationClientOption.GeoLanguage.DEFAULT
        amapLocationClient.setLocationOption(mLocationOption)
        // Runs once per fix. The client is stopped and destroyed even when the result is null, so
        // each call delivers at most one location.
        amapLocationClient.setLocationListener { amapLocation ->
            if (amapLocation != null) {
                val location = amapLocation.address
                val longitude = amapLocation.longitude
                val latitude = amapLocation.latitude
                // Holding the application context's monitor makes the three setters one step with
                // respect to other code that synchronizes on that same object.
                synchronized(applicationContext) {
                    detectionContext.setLocation(location)
                    detectionContext.setLongitude(longitude)
                    detectionContext.setLatitude(latitude)
                }
            }
            amapLocationClient.stopLocation()
            amapLocationClient.onDestroy()
        }
        amapLocationClient.startLocation()
    }
}
