package sdk.wrapper

import com.my.usedcar.testing.TestApp
import com.my.usedcar.testing.TestBackend
import org.json.JSONObject
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The host's part for the APICloud module CarDetectionInterface (see README, "Example: the
 * APICloud module"), against the SDK core stand-in and the backend replacement; prints each call
 * and each reply.
 *
 *     mvn -B -q test -Dtest=CarDetectionExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class CarDetectionExample {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    private fun progressOf(capability: String) = { ret: JSONObject ->
        ret.optString("type") == "progress" && ret.optJSONObject("content")?.optString("capability") == capability
    }

    @Test
    fun run() {
        TestApp.reset()
        val host = ModuleHost()
        host.end("init", host.call("init", host.content("""{"release":false,"appId":"A6900000000001","appSecret":"example-secret","obdPn":"A1B2C3D4E5F6","debug":false}""")))
        // The SDK core stand-in can't sign in with an app id: it works with the session of a
        // signed-in user, here phone 13800000001, whose dongle is A1B2C3D4E5F6.
        TestApp.signIn()

        host.end("getCarBrandList", host.call("getCarBrandList"))
        host.end("getBrandLogoUrl", host.call("getBrandLogoUrl", host.content("华驰")))

        val car = host.content("""{"carNumber":"苏E5Q288","detectionCapability":"DIAG,VIN,ODO","location":"上海市浦东新区","longitude":121.54,"latitude":31.22}""")
        // A dongle whose firmware is too old is upgraded first, then the environment set up again.
        if (host.end("initDetectionEnv", host.call("initDetectionEnv", car)).optString("type") == "exception") {
            host.end("upgradeFirmware", host.call("upgradeFirmware"))
            host.end("initDetectionEnv", host.call("initDetectionEnv", car))
        }

        // As a page would: clear the fault codes once DIAG is read, stop during ODO.
        val start = host.call("startDetection", host.content("{}"))
        host.reply("startDetection", start, progressOf("VIN"))
        val erase = host.call("eraseAllDtcFault")
        host.reply("startDetection", start, progressOf("ODO"))
        val stop = host.call("stopDetection")
        host.end("startDetection", start)
        host.end("stopDetection", stop)
        host.end("eraseAllDtcFault", erase)
    }
}
