package com.my.usedcar.detection

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import java.io.File
import android.os.Parcel
import android.text.Spanned
import android.text.style.ClickableSpan
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.my.rct.config.FlavorManager
import com.my.rct.config.UserManager
import com.my.rct.utils.Constants
import sdk.core.detection.DetectionService
import sdk.lib.module.DetectionContext
import sdk.wrapper.SdkWrapper
import java.net.HttpURLConnection
import java.net.URL
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.my.detection.DetectionCommonHostActivity
import com.my.usedcar.MainActivity
import com.my.usedcar.R
import com.my.usedcar.testing.Screen
import com.my.usedcar.testing.TestApp
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * Drives the detection screens as a user does: finds views and texts in every window, topmost
 * first, clicks them and waits for what the backend and the SDK stand-in post.
 */
object Drive {

    /** The shown views of every window, topmost window first. */
    private fun all(): List<View> = Screen.windows().reversed().flatMap { flat(it) }

    private fun flat(v: View): List<View> =
        if (!v.isShown) emptyList() else listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { flat(v.getChildAt(it)) } else emptyList()

    @Suppress("UNCHECKED_CAST")
    fun <T : View> view(id: Int): T? = all().firstOrNull { it.id == id } as T?

    fun <T : View> waitView(id: Int): T = wait("view ${TestApp.app.resources.getResourceName(id)}") { view<T>(id) }

    /** TestApp.waitFor, telling what was on screen when it gave up. */
    fun <T> wait(what: String, condition: () -> T?): T = try {
        TestApp.waitFor(condition = condition)
    } catch (e: IllegalStateException) {
        throw AssertionError("no $what on screen: ${texts()}", e)
    }

    /** A shown TextView whose text is exactly text (or contains it when partial). */
    fun text(text: String, partial: Boolean = false): TextView? = all().filterIsInstance<TextView>()
        .firstOrNull { if (partial) it.text.contains(text) else it.text.toString() == text }

    fun waitText(text: String, partial: Boolean = true): TextView = wait("text $text") { text(text, partial) }

    fun click(view: View) {
        assertTrue("not clickable: $view", view.performClick())
        TestApp.idle()
    }

    fun click(id: Int) = click(waitView<View>(id))

    fun clickText(text: String) = click(waitText(text, false))

    fun type(id: Int, value: String) {
        waitView<EditText>(id).setText(value)
        TestApp.idle()
    }

    fun texts(): List<String> = Screen.texts()

    fun texts(root: View): List<String> = Screen.texts(root)

    /** Taps the link (a clickable span) over word in a shown text. */
    fun clickSpan(word: String) {
        val view = waitText(word)
        val text = view.text as Spanned
        val at = text.indexOf(word)
        text.getSpans(at, at + word.length, ClickableSpan::class.java).single().onClick(view)
        TestApp.idle()
    }

    /** Waits for a text on screen while the SDK stand-in and the backend work. */
    fun until(text: String) = waitText(text)

    /** The backend's answer (data) to a GET as the signed-in user. */
    fun backend(path: String): JsonElement = answer(path).get("data")

    /** The backend's whole answer to a GET with token (the signed-in user's unless given). */
    fun answer(path: String, token: String? = UserManager.currentUser!!.accessToken): JsonObject {
        val conn = URL(System.getProperty("usedcar.api.url") + path).openConnection() as HttpURLConnection
        conn.setRequestProperty("accessToken", token)
        conn.setRequestProperty("site", Constants.CURRENT_SITE)
        return conn.inputStream.reader().use { JsonParser.parseReader(it) }.asJsonObject
    }

    /**
     * Ends what the SDK stand-in still runs for this activity (as leaving the app would), lets its
     * last callbacks arrive, and closes the activity.
     */
    fun close(host: ActivityController<DetectionCommonHostActivity>) {
        val service = DetectionService.getInstance(TestApp.app)
        SdkWrapper.getInstance(TestApp.app).exitDetection(host.get().intent.getParcelableExtra("detectionContextTag"))
        val running = DetectionService::class.java.getDeclaredField("mRunning").apply { isAccessible = true }
        TestApp.waitFor { if (running.get(service) == null) true else null }
        Thread.sleep(300)
        TestApp.idle()
        if (!host.get().isDestroyed) host.pause().stop().destroy()
        TestApp.idle()
    }

    /** A screenshot for looking at (none where a scroll bar is drawn: Robolectric cannot). */
    fun shot(name: String) {
        try {
            Screen.screenshot(java.io.File("target/screenshots/$name.png"))
        } catch (e: NullPointerException) {
            println("no screenshot $name: $e")
        }
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** Signed in as the user with the bound dongle, on the menu, the privacy dialog agreed. */
    fun menu(flavor: String = "G500"): ActivityController<MainActivity> {
        val phone = "13800000001"
        TestApp.reset()
        // Glide keeps the last test's application and threads
        com.bumptech.glide.Glide.tearDown()
        ShadowToast.reset()
        // a dongle fresh from the box: the SDK stand-in keeps its state with the first test's app
        val service = DetectionService.getInstance(TestApp.app)
        val context = DetectionService::class.java.getDeclaredField("mContext").apply { isAccessible = true }.get(service) as Context
        File(context.filesDir, "simulated-dongle.properties").delete()
        Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("UNCAUGHT in $t"); e.printStackTrace() }
        // the user's dongle bound, whatever an earlier test left
        if (TestApp.signIn(phone).obdInfo == null) {
            backend("/api/v1/user/bind?site=egb&pn=A1B2C3D4E5F6")
            TestApp.signIn(phone)
        }
        shadowOf(TestApp.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)
        val main = TestApp.launch()
        // the build's flavor (the manifest gives G500)
        FlavorManager.flavor = flavor
        view<View>(R.id.agree_btn)?.performClick()
        waitView<View>(R.id.qcky_btn)
        // the backend offers a newer app on every start
        click(waitText("暂不升级", false))
        return main
    }

    /** From the menu to the car info screen of a whole-car run. */
    fun carInfo(flavor: String = "G500"): ActivityController<MainActivity> {
        val main = menu(flavor)
        click(R.id.qcky_btn)
        waitView<View>(R.id.start_detection_btn)
        return main
    }

    /** Types the plate on the plate keyboard, one key a character. */
    fun plate(plate: String) {
        click(R.id.car_num_et)
        plate.forEach { clickText(it.toString()) }
        clickText("完成")
    }

    fun brand(brand: String) {
        click(R.id.car_brand_layout)
        TestApp.waitFor { text(brand) }
        click(TestApp.waitFor { text(brand)?.parent as? View })
    }

    /**
     * Car info filled in and started: the host activity the car info screen asked for, started
     * as the system would start it.
     */
    fun start(main: ActivityController<out Activity>): ActivityController<DetectionCommonHostActivity> {
        click(R.id.start_detection_btn)
        // the first start only asks to allow background activity
        text("确定")?.let { click(it); click(R.id.start_detection_btn) }
        val intent = shadowOf(main.get()).nextStartedActivity
        lastIntent = intent
        lastContext = copy(intent.getParcelableExtra("detectionContextTag")!!)
        main.pause().stop()
        // as the system does for a stopped activity
        main.get().window.decorView.visibility = View.INVISIBLE
        return host(intent)
    }

    /**
     * The intent the car info screen makes for a whole-car run of plate (its last start, with
     * another plate).
     */
    fun intentFor(plate: String): Intent = Intent(lastIntent).apply {
        putExtra("detectionContextTag", copy(lastContext!!).also { it.carNumber = plate })
    }

    private var lastIntent: Intent? = null
    private var lastContext: DetectionContext? = null

    /** A copy through a parcel, as the system hands an extra to another activity. */
    fun copy(context: DetectionContext): DetectionContext {
        val parcel = Parcel.obtain()
        parcel.writeParcelable(context, 0)
        parcel.setDataPosition(0)
        return parcel.readParcelable<DetectionContext>(DetectionContext::class.java.classLoader)!!.also { parcel.recycle() }
    }

    fun host(intent: Intent): ActivityController<DetectionCommonHostActivity> {
        val controller = Robolectric.buildActivity(DetectionCommonHostActivity::class.java, intent).setup()
        TestApp.idle()
        return controller
    }

    /**
     * The host activity for one capability: the car info screen's start, for that capability
     * only (full_capability_tag false).
     */
    fun single(plate: String, capability: String, flavor: String = "G500"): ActivityController<DetectionCommonHostActivity> {
        val main = carInfo(flavor)
        plate(plate)
        brand("大众")
        click(R.id.start_detection_btn)
        text("确定")?.let { click(it); click(R.id.start_detection_btn) }
        val intent = shadowOf(main.get()).nextStartedActivity
            .putExtra("detection_capability_tag", capability).putExtra("full_capability_tag", false)
        main.pause().stop()
        main.get().window.decorView.visibility = View.INVISIBLE
        return host(intent)
    }

    /** A whole-car run of plate from the menu, up to the host activity. */
    fun run(plate: String, brand: String = "大众", flavor: String = "G500"): ActivityController<DetectionCommonHostActivity> {
        val main = carInfo(flavor)
        plate(plate)
        brand(brand)
        return start(main)
    }
}
