package com.my.settings

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.my.rct.net.ApiServiceManager
import com.my.rct.utils.AppUtils
import com.my.rct.utils.Constants
import com.my.settings.net.SettingsApiService
import com.my.usedcar.MainActivity
import com.my.usedcar.menu.AppMenuFragment
import com.my.usedcar.testing.Screen
import com.my.usedcar.testing.TestApp
import com.my.usedcar.testing.TestBackend
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Drives the settings screens as a user does: signed in, the menu's 设置 button, then taps on what
 * the windows show (the activity and the dialogs over it).
 */
object SettingsUi {

    lateinit var activity: MainActivity

    val api: SettingsApiService get() = ApiServiceManager.getApiService(SettingsApiService::class.java)

    /**
     * Signs in as phone (a new phone is a new account with the backend's seeded orders), binding
     * the dongle pn first when given, and starts the app, which logs in by itself to the menu.
     */
    fun openMenu(phone: String, pn: String? = null): AppMenuFragment {
        TestApp.reset()
        shadowOf(TestApp.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)
        TestApp.signIn(phone)
        if (pn != null) {
            runBlocking { api.deviceBind(Constants.CURRENT_SITE, pn) }
            TestApp.signIn(phone)
        }
        activity = TestApp.launch().get()
        click("同意")
        val menu = screen<AppMenuFragment>()
        // The menu offers the newer app version (112 > 111) at once.
        click("暂不升级")
        allowMenuTap()
        return menu
    }

    fun openSettings(phone: String, pn: String? = null): SettingsFragment {
        openMenu(phone, pn)
        return toSettings()
    }

    /**
     * The menu drops a tap within 500 ms of the last one it took, a time kept across tests while
     * the clock restarts in each.
     */
    fun allowMenuTap() =
        AppUtils::class.java.getDeclaredField("mLastClickTime").apply { isAccessible = true }.setLong(AppUtils, 0L)

    fun toSettings(): SettingsFragment {
        allowMenuTap()
        activity.findViewById<View>(com.my.usedcar.R.id.settings_layout).performClick()
        return screen()
    }

    fun current(): Fragment? {
        val host = activity.supportFragmentManager.findFragmentById(com.my.usedcar.R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.fragments.lastOrNull { it.isResumed }
    }

    inline fun <reified T : Fragment> screen(): T = TestApp.waitFor { current() as? T }

    private fun views(root: View): List<View> =
        if (!root.isShown) emptyList()
        else listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /**
     * Shown views, top window first.
     */
    fun views(): List<View> = Screen.windows().reversed().flatMap { views(it) }

    inline fun <reified T : View> view(id: Int): T = TestApp.waitFor { views().firstOrNull { it.id == id } as? T }

    /**
     * The shown text view whose text is exactly text, top window first, waiting for it.
     */
    fun find(text: String): TextView =
        TestApp.waitFor { views().filterIsInstance<TextView>().firstOrNull { it.text.toString() == text } }

    fun has(text: String): Boolean = Screen.texts().any { it.contains(text) }

    fun waitText(text: String) = TestApp.waitFor { if (has(text)) true else null }

    /**
     * Taps the view showing text, or the nearest parent that takes taps.
     */
    fun click(text: String) = tap(find(text))

    fun tap(target: View) {
        var view = target
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
        TestApp.idle()
    }

    fun type(id: Int, text: String) {
        val field = view<EditText>(id)
        field.requestFocus()
        field.setText(text)
        TestApp.idle()
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /**
     * The system back key while no dialog is open.
     */
    @Suppress("DEPRECATION")
    fun back() {
        activity.onBackPressed()
        TestApp.idle()
    }

    /**
     * Stops the backend replacement, lets edit change its state file, and starts it again on the
     * same port with that state.
     */
    fun editBackendState(edit: (JsonObject) -> Unit) {
        TestBackend.stop()
        val state = JsonParser.parseString(TestBackend.state.readText()).asJsonObject
        edit(state)
        TestBackend.state.writeText(state.toString())
        TestBackend.restart()
    }
}
