/*
 * Starts MainActivity the way the manifest does and checks the build's configuration: the
 * application class, flavor G500, site egb, and an API base URL equal to the usedcar.api.url
 * system property. With BLE reported present, the activity lands on the splash fragment with the
 * privacy dialog showing, and the SDK wrapper initialises.
 */
package com.my.usedcar

import android.content.pm.PackageManager
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.my.rct.config.FlavorManager
import com.my.rct.net.ApiServiceManager
import com.my.rct.utils.Constants
import com.my.usedcar.protection.PrivacyPolicyDialogFragment
import com.my.usedcar.splash.AppSplashFragment
import com.my.usedcar.testing.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sdk.wrapper.SdkWrapper

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    @Test
    fun startsFromManifestOnSplashWithPrivacyDialog() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MyApplication)
        assertEquals("G500", FlavorManager.flavor)
        assertEquals("egb", Constants.CURRENT_SITE)
        assertEquals(System.getProperty("usedcar.api.url"), ApiServiceManager.getUrl())

        // BLE is turned on before the activity is built, because without it the app shows its
        // no-BLE message instead of the splash, as MainActivityTest checks.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Running the main looper's pending work puts the navigation and the dialog in place
        // before they are looked up.
        shadowOf(Looper.getMainLooper()).idle()

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is AppSplashFragment)
        // The dialog fragment is found under its simple class name as the tag.
        val dialog = activity.supportFragmentManager.findFragmentByTag(PrivacyPolicyDialogFragment::class.java.simpleName)
        assertTrue(dialog is PrivacyPolicyDialogFragment && dialog.dialog!!.isShowing)
        assertTrue(SdkWrapper.getInstance(app).initSDK())
    }
}
