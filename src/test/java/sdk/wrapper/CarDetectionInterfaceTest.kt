/*
 * Drives the car-detection module through ModuleHost as a page script would, with JUnit assertions
 * on each reply's type and content. The backend starts once for the class, then the single test
 * resets the app, runs init, signs in and queries the brand data. It then checks stopDetection
 * before any environment exists and sets up detection for a car, upgrading the firmware first when
 * initDetectionEnv answers with an exception.
 */
package sdk.wrapper

import com.my.usedcar.testing.TestApp
import com.my.usedcar.testing.TestBackend
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CarDetectionInterfaceTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    @Test
    fun moduleAnswersPageCallsFromTheirParameters() {
        // Reset comes before ModuleHost, whose module is built on TestApp.app.
        TestApp.reset()
        val host = ModuleHost()
        val init = host.end("init", host.call("init", host.content("""{"release":true,"appId":"A6900000000001","appSecret":"s","obdPn":"A1B2C3D4E5F6"}""")))
        assertEquals("success", init.getString("content"))
        TestApp.signIn()

        assertEquals("https://www.carbrand.example/images/car/远岭.png",
            host.end("getBrandLogoUrl", host.call("getBrandLogoUrl", host.content("远岭"))).getString("content"))
        // grouped by the pinyin initial, 长 by hand as C, 广 as G
        val brands = JSONObject(host.end("getCarBrandList", host.call("getCarBrandList")).getString("content"))
        val c = brands.getJSONArray("C")
        // Compared as sets, so the order within the C group doesn't matter.
        assertEquals(setOf("长安", "长城"), (0 until c.length()).map { c.getJSONObject(it).getString("brand") }.toSet())
        assertEquals("https://www.carbrand.example/images/car/广汽传祺.png", brands.getJSONArray("G").getJSONObject(0).getString("url"))
        // no detection environment yet
        assertEquals("detection context is null", host.end("stopDetection", host.call("stopDetection")).getString("content"))

        // a car without a car table (on a dongle with old firmware: upgraded first)
        val car = host.content("""{"carNumber":"京B3M661","detectionCapability":"DIAG"}""")
        // A var because a firmware upgrade replaces it with the second attempt's reply.
        var env = host.end("initDetectionEnv", host.call("initDetectionEnv", car))
        if (env.getString("type") == "exception") {
            assertEquals("固件版本太低，请升级", env.getString("content"))
            assertEquals("result", host.end("upgradeFirmware", host.call("upgradeFirmware")).getString("type"))
            env = host.end("initDetectionEnv", host.call("initDetectionEnv", car))
        }
        val ready = env.getJSONObject("content")
        // Brand, VIN and car-table size are joined so one assertion shows all three; the 0 matches
        // a car without a car table.
        assertEquals("远岭 LYL3X15M3M2031478 0", "${ready.getString("brand")} ${ready.getString("vin")} ${ready.getJSONArray("carTable").length()}")
    }
}
