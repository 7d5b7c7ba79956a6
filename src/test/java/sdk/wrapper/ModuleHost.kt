package sdk.wrapper

import com.my.usedcar.testing.TestApp
import com.uzmap.pkg.uzcore.UZWebView
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext
import org.json.JSONObject
import java.time.Duration

/**
 * The APICloud engine's part for the module CarDetectionInterface: it creates the module with
 * the page's view and, for each call a page script makes (api.require(..).name(params, callback)),
 * calls jsmethod_name with a call context holding the script's JSON parameters; each reply goes
 * back to the script's callback, here kept and printed.
 */
class ModuleHost {
    val module = CarDetectionInterface(UZWebView(TestApp.app))
    val replies = mutableListOf<Pair<String, JSONObject>>()

    /**
     * Returns where this call's replies start.
     */
    fun call(name: String, params: JSONObject = JSONObject()): Int {
        println(">> $name $params")
        val from = replies.size
        val context = UZModuleContext(params) { ret, _ ->
            println("<< $name $ret")
            replies += name to ret
        }
        module.javaClass.getMethod("jsmethod_$name", UZModuleContext::class.java).invoke(module, context)
        return from
    }

    fun content(json: String): JSONObject = JSONObject().put("content", json)

    /**
     * The first reply of that call from that point on that matches, the main looper running
     * meanwhile.
     */
    fun reply(name: String, from: Int, match: (JSONObject) -> Boolean): JSONObject =
        TestApp.waitFor(Duration.ofSeconds(30)) { replies.drop(from).firstOrNull { it.first == name && match(it.second) }?.second }

    /**
     * The call's last word: its result or its exception.
     */
    fun end(name: String, from: Int) = reply(name, from) { it.optString("type") != "progress" }
}
