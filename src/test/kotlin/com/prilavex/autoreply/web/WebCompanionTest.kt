/*
 * Robolectric tests that start the web companion server from the web tab and talk to it over real
 * HTTP and WebSocket connections on 127.0.0.1. startFromWebTab fakes a connected Wi-Fi network and
 * sends a sticky Wi-Fi broadcast, then taps the toggle. It builds WebServerService from the start
 * intent that the tap recorded, and reads the port from the service's url. post sends JSON with
 * the auth key as a cookie and returns the status code and body. login exchanges the stored
 * passcode for that key. Each test starts its own server, and stopServer destroys it afterwards.
 */
package com.prilavex.autoreply.web

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.content.Intent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prilavex.autoreply.AppTest
import com.prilavex.autoreply.R
import com.prilavex.autoreply.server.WebServerService
import com.prilavex.autoreply.tools.openMain
import com.prilavex.autoreply.tools.shownFragment
import com.prilavex.autoreply.ui.web.AutoReplyWebFragment
import com.prilavex.autoreply.data.local.db.AutoReplyDb
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.util.ReflectionHelpers
import org.robolectric.shadows.ShadowNetworkInfo
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The web companion: the web tab's toggle starts WebServerService on Wi-Fi, and a browser on the
 * same network (here an HTTP client on 127.0.0.1) logs in with the passcode and manages rules.
 */
@RunWith(RobolectricTestRunner::class)
class WebCompanionTest : AppTest() {
    /**
     * The service controller is kept so stopServer can destroy it. It stays null if a test fails
     * before the start.
     */
    private var service: ServiceController<WebServerService>? = null
    private var port = 0
    /**
     * The activity is kept so the socket test can switch its tabs later.
     */
    private var startedMain: com.prilavex.autoreply.ui.MainActivity? = null

    @After
    fun stopServer() {
        // Destroying the service stops the server after each test, so the next test starts afresh.
        service?.destroy()
    }

    /** Opens the web tab, taps its toggle and runs the service start the tap asked for. */
    private fun startFromWebTab(): AutoReplyWebFragment {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A connected Wi-Fi link, named "WIFI" as the platform names it.
        val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
            true, NetworkInfo.State.CONNECTED)
        // newInstance takes no type name, so the name is written straight into the NetworkInfo
        // field by reflection.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI")
        shadowOf(cm).setActiveNetworkInfo(wifi)
        // The system keeps its last Wi-Fi state broadcast sticky.
        @Suppress("DEPRECATION")
        app.sendStickyBroadcast(Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
            .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED))
        val main = openMain()
        startedMain = main
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.autoReplyWebFragment
        idle()
        val fragment = main.shownFragment() as AutoReplyWebFragment
        fragment.binding!!.toggleButton.performClick()
        idle()
        // The toggle only asks for the service to start. Robolectric records that intent, and the
        // test creates and starts the service from it.
        val started = shadowOf(app).nextStartedService
        service = Robolectric.buildService(WebServerService::class.java, started).create().startCommand(0, 1)
        idle()
        assertTrue(WebServerService.isRunning)
        // The url ends in ":<port>", so the text after the last colon is the port.
        port = WebServerService.url.substringAfterLast(':').toInt()
        return fragment
    }

    private fun post(path: String, body: JSONObject, authKey: String? = null): Pair<Int, String> {
        val conn = URL("http://127.0.0.1:$port/$path").openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        // The auth key travels as the authKey cookie, as a browser would send it.
        if (authKey != null) conn.setRequestProperty("Cookie", "authKey=$authKey")
        conn.outputStream.use { it.write(body.toString().toByteArray()) }
        val code = conn.responseCode
        // HttpURLConnection throws from inputStream for error codes, so errorStream is read for
        // 400 and above.
        val text = (if (code < 400) conn.inputStream else conn.errorStream).bufferedReader().readText()
        return code to text
    }

    private fun login(): String {
        val passcode = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).getString("webserver_passcode", "")!!
        val (code, text) = post("validatePasscode", JSONObject().put("passcode", passcode))
        assertEquals(200, code)
        // The key is read from data.authKay in the reply.
        return JSONObject(text).getJSONObject("data").getString("authKay")
    }

    @Test
    fun passcodeLoginThenRuleAddedThroughTheApi() {
        val fragment = startFromWebTab()
        val passcode = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).getString("webserver_passcode", "")!!
        assertEquals(passcode, fragment.binding!!.passcodeText.text.toString())
        // The passcode is six digits, and it is also shown in the web tab.
        assertTrue(passcode.matches(Regex("\\d{6}")))

        // This picks a code sure to differ from the real one.
        val wrong = if (passcode == "000000") "111111" else "000000"
        val refused = JSONObject(post("validatePasscode", JSONObject().put("passcode", wrong)).second)
        assertFalse(refused.getBoolean("success"))
        // A refused login carries no data object, so no key is handed out.
        assertFalse(refused.has("data") && refused.get("data") is JSONObject)

        val authKey = login()
        // The page sends the name as typed, in UTF-8 JSON.
        val rule = JSONObject().put("ruleLabel", "Café rule").put("waAppType", 0).put("replyOption", 1)
            .put("receivedMessagePatterns", JSONArray().put("hello")).put("replyMessages", JSONArray().put("hi from web"))
            .put("replyType", 0).put("minDelayInSecond", 0).put("delayInSecond", 1).put("replyTo", 0)
            .put("repeatReply", 1).put("pauseRuleType", 0).put("pauseRuleTime", 0).put("maxReply", 0)
        val saved = JSONObject(post("addUpdateAutoReplyRule", rule, authKey).second)
        assertTrue(saved.toString(), saved.getBoolean("success"))
        val id = saved.getJSONObject("data").getLong("id")

        val db = GlobalContext.get().get<AutoReplyDb>()
        // The raw row is read from the database, going round the API, to see what was stored.
        db.openHelper.readableDatabase.query("SELECT ruleLabel, replyMessages FROM replyrule WHERE id = ?", arrayOf<Any>(id)).use {
            assertTrue(it.moveToFirst())
            assertEquals("Café rule", it.getString(0))
            // The stored replyMessages value is text that contains the reply, so the check uses
            // contains.
            assertTrue(it.getString(1).contains("hi from web"))
        }
        val listed = JSONObject(post("getAutoReplyRules", JSONObject(), authKey).second).getJSONArray("data")
        assertTrue((0 until listed.length()).any { listed.getJSONObject(it).getLong("id") == id })

        // The page's rule form sends every field the endpoint requires.
        val page = app.assets.open("website/index.html").bufferedReader().readText()
        // The bundled page must send each of these fields in its rule form, found in the source as
        // "key:".
        for (key in listOf("minDelayInSecond", "delayInSecond", "replyTo", "repeatReply", "pauseRuleType", "pauseRuleTime", "maxReply"))
            assertTrue(key, page.contains("$key:"))
    }

    @Test
    fun cookieAndEndpointChecks() {
        startFromWebTab()
        // A browser without the cookie is given the login page.
        val page = (URL("http://127.0.0.1:$port/").openConnection() as HttpURLConnection).inputStream.bufferedReader().readText()
        assertTrue(page.contains("validatePasscode"))
        assertEquals(401, post("getAutoReplyRules", JSONObject()).first)
        // A key the server never issued is refused the same way as a missing one.
        assertEquals(401, post("getAutoReplyRules", JSONObject(), "stale-key").first)
        val authKey = login()
        // Once logged in, an unknown path gives 404 rather than 401.
        assertEquals(404, post("noSuchEndpoint", JSONObject(), authKey).first)
        // Pro limit: the analytics CSV stays closed to an unpaid user.
        val csv = JSONObject(post("getMessageAnalyticsCSV", JSONObject(), authKey).second)
        assertFalse(csv.getBoolean("success"))
        assertEquals("Requires Pro version.", csv.getString("message"))
    }

    @Test
    fun endpointsAnswerAndTheSocketPushesAppChanges() {
        startFromWebTab()
        val authKey = login()
        for (path in listOf("getActiveTheme", "getSocketPort", "getAllThemes", "getIsProUser", "activeAutoReply",
                "getHashTags", "getMessageAnalytics", "getTextStyles", "getDialogflowLanguage", "getGPTModels",
                "getGeminiModels", "getActiveSpreadsheets", "getAutoReplyTags")) {
            val (code, text) = post(path, JSONObject(), authKey)
            assertEquals(path, 200, code)
            assertTrue(path + " " + text, JSONObject(text).getBoolean("success"))
        }
        // The unpaid user's pro status holds no "true" anywhere in its data.
        assertFalse(JSONObject(post("getIsProUser", JSONObject(), authKey).second).getJSONObject("data").toString().contains("true"))

        // Tags: added, listed, switched off, deleted.
        val tag = JSONObject(post("addUpdateAutoReplyTag", JSONObject().put("tagName", "shop").put("tagMessage", "Open 9-5"), authKey).second)
        assertTrue(tag.toString(), tag.getBoolean("success"))
        // The id is compared as text, so it matches whether it comes back as a number or a string.
        val tagId = tag.getJSONObject("data").get("id").toString()
        val tags = JSONObject(post("getAutoReplyTags", JSONObject(), authKey).second).getJSONArray("data")
        assertTrue((0 until tags.length()).any { tags.getJSONObject(it).get("id").toString() == tagId })
        assertTrue(JSONObject(post("updateActiveStateAutoReplyTag", JSONObject().put("id", tagId).put("isActive", false), authKey).second).getBoolean("success"))
        assertTrue(JSONObject(post("deleteAutoReplyTag", JSONObject().put("id", tagId), authKey).second).getBoolean("success"))
        // A fresh test has no other tags, so the list is empty once this one is deleted.
        assertEquals(0, JSONObject(post("getAutoReplyTags", JSONObject(), authKey).second).getJSONArray("data").length())

        // A rule without reply messages is refused; the report of an unpaid user carries the upgrade note.
        val bad = JSONObject(post("addUpdateAutoReplyRule", JSONObject().put("waAppType", 0).put("replyOption", 1)
            .put("receivedMessagePatterns", JSONArray().put("hi")), authKey).second)
        assertEquals("Please provide reply messages", bad.getString("message"))
        val report = JSONObject(post("getMessageReportCSV", JSONObject().put("type", 0), authKey).second)
        assertTrue(report.getString("data").contains("Upgrade to pro for full report."))

        // The browser's socket hears of a change made in the app (the rules tab's auto-reply switch).
        val port = JSONObject(post("getSocketPort", JSONObject(), authKey).second).getInt("data")
        val received = LinkedBlockingQueue<String>()
        val opened = CountDownLatch(1)
        // OkHttp calls the listener on its own thread, so messages go into a thread-safe queue.
        val socket = OkHttpClient().newWebSocket(Request.Builder().url("ws://127.0.0.1:$port/").build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: okhttp3.Response) = opened.countDown()
            override fun onMessage(webSocket: WebSocket, text: String) { received.add(text) }
        })
        assertTrue(opened.await(5, TimeUnit.SECONDS))
        // A short pause after the handshake before the change is made in the app.
        Thread.sleep(200)
        val main = startedMain!!
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.rulesFragment
        idle()
        main.findViewById<android.view.View>(R.id.auto_reply_switch).performClick()
        idle()
        // This waits up to 5 s for a pushed message, and poll returns null if none arrives.
        val pushed = received.poll(5, TimeUnit.SECONDS)
        socket.cancel()
        assertTrue(pushed, pushed!!.contains("refreshActiveStatusWeb"))
    }
}
