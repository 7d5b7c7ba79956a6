package com.my.usedcar.report

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.my.rct.utils.Constants
import com.my.usedcar.MainActivity
import com.my.usedcar.R
import com.my.usedcar.menu.AppMenuFragment
import com.my.usedcar.testing.Screen
import com.my.usedcar.testing.TestApp
import com.my.usedcar.testing.TestBackend
import org.robolectric.Shadows.shadowOf
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * Test driving for the report archive, the H5 tools and the VIN dialog: the signed-in app on its
 * menu, the shown fragment, clicks on what the screen shows, and the backend's stored reports.
 */
object UiTesting {

    /**
     * The app started with that phone's user signed in, the privacy policy agreed to (with the
     * permissions it asks for already granted), on the main menu with its upgrade offer declined;
     * prepare runs on the fresh backend first.
     */
    fun menu(phone: String = "13800000001", prepare: () -> Unit = {}): MainActivity {
        TestApp.reset()
        prepare()
        TestApp.signIn(phone)
        shadowOf(TestApp.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = TestApp.launch().get()
        click(Screen.windows().firstNotNullOf { it.findViewById<View>(R.id.agree_btn) })
        TestApp.waitFor { shown(activity) as? AppMenuFragment }
        // The menu offers the backend's newer app version; not now.
        TestApp.waitFor { Screen.texts().takeIf { "暂不升级" in it } }
        click("暂不升级")
        return activity
    }

    fun shown(activity: FragmentActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /**
     * Clicks the view showing exactly this text, in the topmost window that has one; the clock
     * first moves past the app's fast-click guard.
     */
    fun click(text: String) {
        TestApp.idle(Duration.ofMillis(600))
        val view = Screen.windows().reversed().firstNotNullOfOrNull { find(it) { v -> v is TextView && v.text.toString() == text } }
            ?: error("no \"$text\" on screen: ${Screen.texts()}")
        view.performClick()
        TestApp.idle()
    }

    fun click(view: View) {
        TestApp.idle(Duration.ofMillis(600))
        view.performClick()
        TestApp.idle()
    }

    fun find(root: View, test: (View) -> Boolean): View? {
        if (!root.isShown) return null
        if (test(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), test)?.let { return it }
        return null
    }

    private val http = OkHttpClient.Builder().readTimeout(15, TimeUnit.SECONDS).build()

    /**
     * Stores a report for the signed-in user as the SDK uploads one; returns what the backend
     * stored (with its id).
     */
    fun postReport(token: String, report: JsonObject): JsonObject {
        val request = Request.Builder().url(System.getProperty("usedcar.api.url") + "/api/v1/car/report")
            .header("accessToken", token).header("site", Constants.CURRENT_SITE)
            .post(report.toString().toRequestBody("application/json".toMediaType())).build()
        http.newCall(request).execute().use {
            return JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonObject("data")
        }
    }

    /**
     * Marks reports paid the only way there is: stops the backend, sets paid in its state file
     * and starts it again on the same port, so the app's cached services still reach it.
     */
    fun markPaid(vararg reportGuids: String) {
        TestBackend.stop()
        val state = JsonParser.parseString(TestBackend.state.readText()).asJsonObject
        state.getAsJsonArray("reports").map { it.asJsonObject }
            .filter { it.get("reportGuid").asString in reportGuids }
            .forEach { it.addProperty("paid", 1) }
        TestBackend.state.writeText(state.toString())
        TestBackend.restart()
    }
}
