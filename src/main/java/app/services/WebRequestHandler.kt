/*
 * Runs an embedded NanoHTTPD server that serves a bundled web interface from the app's assets and
 * a JSON API for auto-reply rules, tags, analytics and message reports. serve rewrites requested
 * .html paths according to the authKey cookie, passes every POST to routeRequest, and answers
 * other requests with an asset file. routeRequest reads the JSON body into one JSONObject and
 * answers validatePasscode and getActiveTheme without a key. Every other endpoint needs the cookie
 * to match settings().authKey, and is matched by path suffix to a helper that validates the body,
 * writes through the repository and posts a refresh event. The settings and repository objects are
 * resolved lazily on first use and shared by all requests.
 */
package app.services

import android.content.ComponentCallbacks
import android.content.Intent
import android.content.res.Configuration
import android.text.TextUtils
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.prilavex.autoreply.AppAutoReply
import com.prilavex.autoreply.R
import com.prilavex.autoreply.models.ActiveSpreadSheetModel
import com.prilavex.autoreply.models.DialogflowCredentialModel
import com.prilavex.autoreply.models.GroupMessagesModel
import com.prilavex.autoreply.models.IndividualMessagesModel
import com.prilavex.autoreply.models.MessageRuleModel
import com.prilavex.autoreply.models.TagModel
import com.prilavex.autoreply.server.WebServerService
import app.autoreply.dao.DataConverters
import app.autoreply.model.ApiResponse
import app.autoreply.model.ApiResponse2
import app.autoreply.model.AutoReplyStatus
import app.autoreply.model.AuthConfig
import app.autoreply.model.LanguageList
import app.autoreply.model.MessageStats
import app.autoreply.model.ProUserStatus
import app.autoreply.model.ReportState
import app.autoreply.model.ThemeColors
import app.autoreply.model.ThemeSelection
import app.autoreply.dao.AutoReplyRepository
import events.ActiveStateEvent as AutoReplyStateEvent
import app.events.RefreshEvent
import events.UpgradeProEvent
import app.gemini.GeminiService
import app.gpt.ChatGptService
import app.prefs.AppPreferences
import app.tracking.RequestTracker
import app.util2.AppUtils
import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.NanoHTTPD.IHTTPSession
import fi.iki.elonen.NanoHTTPD.Method
import fi.iki.elonen.NanoHTTPD.Response
import java.io.BufferedReader
import java.io.DataInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.Calendar
import java.util.HashMap
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

/**
 * Listens on the port given to the constructor; ComponentCallbacks is implemented only by the two
 * empty callbacks near the end of the class.
 */
class WebRequestHandler(port: Int) :
    NanoHTTPD(port), ComponentCallbacks {

    /**
     * Resolved on first use rather than at construction, so creating the handler does no lookup;
     * settings() returns this same instance, and every preference read in this class goes through
     * it.
     */
    private val settings: AppPreferences by lazy { ComponentProvider(this, 1)() as AppPreferences }
    /**
     * Receives every path that reaches routeRequest, before the body is read and before any key
     * check, so unauthorized and unknown paths are recorded as well.
     */
    private val tracker: RequestTracker by lazy { RequestTracker() }
    /**
     * Lazily resolved like settings; every rule, tag, spreadsheet and message query in this class
     * goes through it or its dao.
     */
    private val repository: AutoReplyRepository by lazy { ComponentProvider(this, 2)() as AutoReplyRepository }
    /**
     * Used only by formatDate, to turn a Calendar time into the string form that the dated report
     * queries take.
     */
    private val dateFormatter: DataConverters by lazy { DataConverters() }

    /**
     * Answers every POST that serve passes on. It reads a JSON body into postData, handles the two
     * endpoints that need no key, and then requires a valid authKey cookie before matching the
     * remaining endpoints. Every branch returns JSON. Validation errors come back with HTTP 200
     * and success false; only an unknown endpoint gives 404, and a missing or wrong cookie gives
     * 401.
     */
    internal suspend fun routeRequest(session: IHTTPSession, requestPath: String): Response {
        // One Gson is built per request, and it serializes whichever response object the matched
        // branch fills.
        val gson = GsonBuilder().create()
        var responseStatus = Response.Status.OK
        var resErr = ""
        // Stays an empty object when there is no JSON body or the body fails to parse, so every
        // handler then sees missing fields rather than an exception.
        var postData = JSONObject()

        tracker.track(requestPath)

        // Only the exact value application/json is accepted; a header carrying a charset parameter
        // does not match, and the body is then left unread.
        val contentType = session.headers["content-type"]
        if (session.headers.keys.contains("content-type")) {
            if (contentType == "application/json") {
                val files = HashMap<String, String>()
                // The body is read as UTF-8 here: NanoHTTPD's parseBody would decode a body
                // without a charset as US-ASCII, turning "Café" into "Caf\uFFFD\uFFFD".
                val body = ByteArray(session.headers["content-length"]?.toIntOrNull() ?: 0)
                // readFully blocks until the declared number of bytes has arrived and throws
                // EOFException if the stream ends first; with no content-length the array is empty
                // and nothing is read.
                DataInputStream(session.inputStream).readFully(body)
                if (body.isNotEmpty()) files["postData"] = String(body, Charsets.UTF_8)
                if (files.keys.contains("postData")) {
                    try {
                        // A body that is not a JSON object makes the constructor throw; the empty
                        // catch keeps postData as the empty object.
                        postData = JSONObject(files["postData"]!!)
                    } catch (_: Exception) {}
                }
            }
        }

        // Answered before the cookie check, because a client has no key until this call succeeds
        // and generates one.
        if (requestPath.endsWith("validatePasscode")) {
            val apiResponse = ApiResponse2()
            var authKay: String
            var splashResponse: AuthConfig

            // The passcode must be a JSON string; a number or a missing field takes the same
            // rejection path as a wrong passcode, so all three failure cases return one identical
            // message with HTTP 200.
            if (postData.has("passcode") && postData.get("passcode") is String) {
                val loginPassCode = postData.getString("passcode").trim()
                // A blank passcode is refused before the comparison, so an empty stored passcode
                // can never be matched.
                if (loginPassCode != "") {
                    val appPasscode = settings.prefs.getString("webserver_passcode", "")!!
                    if (loginPassCode == appPasscode) {
                        // A new key is generated on every successful login and overwrites the
                        // value stored under webserver_authkay before it is returned inside
                        // AuthConfig.
                        authKay = newAuthKey()
                        settings().prefs.edit().putString("webserver_authkay", authKay).apply()
                        splashResponse = AuthConfig()
                        splashResponse.setAuthKey(authKay)
                        apiResponse.data = splashResponse
                    } else {
                        apiResponse.message = "Invalid Passcode."
                        apiResponse.success = false
                    }
                } else {
                    apiResponse.message = "Invalid Passcode."
                    apiResponse.success = false
                }
            } else {
                apiResponse.message = "Invalid Passcode."
                apiResponse.success = false
            }
            resErr = gson.toJson(apiResponse)
            return newFixedLengthResponse(responseStatus, "application/json", resErr)
        }

        // Also open without a key. The stored theme id picks a pair of colour resources: ids 0 to
        // 22 each have their own pair, while 23 and any other value, negative or too large, fall
        // back to the gray carbo pair.
        if (requestPath.endsWith("getActiveTheme")) {
            val apiResponse = ApiResponse2()
            val themeColors = ThemeColors()
            val activeThemeId = settings().activeTheme
            var colorPrimary: Int
            var colorPrimaryDark: Int
            when (activeThemeId) {
                0 -> {
                    colorPrimary = R.color.companion_primary
                    colorPrimaryDark = R.color.companion_primary_dark
                }
                1 -> {
                    colorPrimary = R.color.default_primary
                    colorPrimaryDark = R.color.default_primary_dark
                }
                2 -> {
                    colorPrimary = R.color.pink_primary
                    colorPrimaryDark = R.color.pink_primary_dark
                }
                3 -> {
                    colorPrimary = R.color.orange_primary
                    colorPrimaryDark = R.color.orange_primary_dark
                }
                4 -> {
                    colorPrimary = R.color.blue_primary
                    colorPrimaryDark = R.color.blue_primary_dark
                }
                5 -> {
                    colorPrimary = R.color.blue_carbo_primary
                    colorPrimaryDark = R.color.blue_carbo_primary_dark
                }
                6 -> {
                    colorPrimary = R.color.red_carbo_primary
                    colorPrimaryDark = R.color.red_carbo_primary_dark
                }
                7 -> {
                    colorPrimary = R.color.gray_primary
                    colorPrimaryDark = R.color.gray_primary_dark
                }
                8 -> {
                    colorPrimary = R.color.grey_carbo_primary
                    colorPrimaryDark = R.color.grey_carbo_primary_dark
                }
                9 -> {
                    colorPrimary = R.color.turquoise_primary
                    colorPrimaryDark = R.color.turquoise_primary_dark
                }
                10 -> {
                    colorPrimary = R.color.green_primary
                    colorPrimaryDark = R.color.green_primary_dark
                }
                11 -> {
                    colorPrimary = R.color.peacock_primary
                    colorPrimaryDark = R.color.peacock_primary_dark
                }
                12 -> {
                    colorPrimary = R.color.citrine_primary
                    colorPrimaryDark = R.color.citrine_primary_dark
                }
                13 -> {
                    colorPrimary = R.color.bruschi_primary
                    colorPrimaryDark = R.color.bruschi_primary_dark
                }
                14 -> {
                    colorPrimary = R.color.pumpkin_primary
                    colorPrimaryDark = R.color.pumpkin_primary_dark
                }
                15 -> {
                    colorPrimary = R.color.carmine_primary
                    colorPrimaryDark = R.color.carmine_primary_dark
                }
                16 -> {
                    colorPrimary = R.color.ferrari_primary
                    colorPrimaryDark = R.color.ferrari_primary_dark
                }
                17 -> {
                    colorPrimary = R.color.perano_primary
                    colorPrimaryDark = R.color.perano_primary_dark
                }
                18 -> {
                    colorPrimary = R.color.bahama_primary
                    colorPrimaryDark = R.color.bahama_primary_dark
                }
                19 -> {
                    colorPrimary = R.color.athena_primary
                    colorPrimaryDark = R.color.athena_primary_dark
                }
                20 -> {
                    colorPrimary = R.color.hoki_primary
                    colorPrimaryDark = R.color.hoki_primary_dark
                }
                21 -> {
                    colorPrimary = R.color.pohutukawa_primary
                    colorPrimaryDark = R.color.pohutukawa_primary_dark
                }
                22 -> {
                    colorPrimary = R.color.olive_primary
                    colorPrimaryDark = R.color.olive_primary_dark
                }
                23 -> {
                    colorPrimary = R.color.gray_carbo_primary
                    colorPrimaryDark = R.color.gray_carbo_primary_dark
                }
                else -> {
                    colorPrimary = R.color.gray_carbo_primary
                    colorPrimaryDark = R.color.gray_carbo_primary_dark
                }
            }
            // Each resource id is resolved to a colour int through the app instance, then
            // AppUtils.toHexColor turns it into a string for the JSON; the handler itself is
            // passed as the first argument.
            themeColors.setColorPrimary(AppUtils.toHexColor(this, ContextCompat.getColor(AppAutoReply.instance!!, colorPrimary)))
            themeColors.setColorPrimaryDark(AppUtils.toHexColor(this, ContextCompat.getColor(AppAutoReply.instance!!, colorPrimaryDark)))
            apiResponse.data = themeColors
            resErr = gson.toJson(apiResponse)
            return newFixedLengthResponse(responseStatus, "application/json", resErr)
        }

        // Every endpoint below needs the authKey cookie, trimmed, to equal settings().authKey; a
        // missing, null, blank or different cookie skips all of them and ends in the 401 reply at
        // the end of the method.
        if (session.cookies.contains("authKey")) {
            if (session.cookies.read("authKey") != null) {
                if (session.cookies.read("authKey")!!.trim() != "") {
                    if (session.cookies.read("authKey")!!.trim() == settings().authKey) {
                        // Endpoints are matched by suffix in this order, so any path ending in the
                        // name works. A new endpoint whose name ends with an existing one, for
                        // example something ending in getHashTags, would be answered by the
                        // earlier branch.
                        if (requestPath.endsWith("getSocketPort")) {
                            val apiResponse = ApiResponse2()
                            // Sends the port held in WebServerService.defaultPort, which is read
                            // separately from the port this server was constructed with.
                            apiResponse.data = WebServerService.defaultPort
                            resErr = gson.toJson(apiResponse)
                            return newFixedLengthResponse(responseStatus, "application/json", resErr)
                        }

                        if (requestPath.endsWith("getAllThemes")) {
                            val apiResponse = ApiResponse2()
                            val themeSelection = ThemeSelection()
                            // Theme colours come from an int array resource, each converted to
                            // hex; if the app instance or its resources are null the list stays
                            // empty, but the active theme id is still sent.
                            val allThemes = AppAutoReply.instance?.resources?.getIntArray(R.array.apptheme)
                            if (allThemes != null) {
                                for (theme in allThemes) {
                                    themeSelection.themes.add(AppUtils.toHexColor(this, theme))
                                }
                            }
                            themeSelection.setActiveTheme(settings().activeTheme)
                            apiResponse.data = themeSelection
                            resErr = gson.toJson(apiResponse)
                            return newFixedLengthResponse(responseStatus, "application/json", resErr)
                        }

                        if (requestPath.endsWith("getIsProUser")) {
                            val apiResponse = ApiResponse2()
                            val proUserData = ProUserStatus()
                            proUserData.setProUser(settings().isPurchased)
                            apiResponse.data = proUserData
                            resErr = gson.toJson(apiResponse)
                            return newFixedLengthResponse(responseStatus, "application/json", resErr)
                        }

                        // Only posts UpgradeProEvent for whichever subscriber handles it; the
                        // reply is an empty ApiResponse2 and does not wait for any outcome.
                        if (requestPath.endsWith("upgradePro")) {
                            val apiResponse = ApiResponse2()
                            resErr = gson.toJson(apiResponse)
                            EventBus.getDefault().post(UpgradeProEvent)
                            return newFixedLengthResponse(responseStatus, "application/json", resErr)
                        }

                        // Opens the notification listener settings screen on the device;
                        // FLAG_ACTIVITY_NEW_TASK is required when the context starting the
                        // activity is not an Activity.
                        if (requestPath.endsWith("openNotWorking")) {
                            val apiResponse = ApiResponse2()
                            resErr = gson.toJson(apiResponse)
                            val intent = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            AppAutoReply.instance!!.startActivity(intent)
                            return newFixedLengthResponse(responseStatus, "application/json", resErr)
                        }

                        // Works as both getter and setter. A boolean activeAutoReply posts an
                        // AutoReplyStateEvent and echoes the requested value; any other body
                        // leaves the state alone and reports settings().isEnabled.
                        if (requestPath.endsWith("activeAutoReply")) {
                            val apiResponse = ApiResponse2()
                            var enable = false
                            val activeAutoReplyStatus = AutoReplyStatus()

                            if (postData.has("activeAutoReply") && postData.get("activeAutoReply") is Boolean) {
                                enable = postData.getBoolean("activeAutoReply")
                                // The change is only requested through the event bus, so the reply
                                // reflects the requested value, not a value read back after the
                                // change.
                                EventBus.getDefault().post(AutoReplyStateEvent(enable))
                                activeAutoReplyStatus.setActiveAutoReply(enable)
                            } else {
                                activeAutoReplyStatus.setActiveAutoReply(settings().isEnabled)
                            }

                            apiResponse.data = activeAutoReplyStatus
                            resErr = gson.toJson(apiResponse)
                            return newFixedLengthResponse(responseStatus, "application/json", resErr)
                        }

                        // Auto Reply
                        if (requestPath.endsWith("getAutoReplyRules")) {
                            // The list in ApiResponse.data is filled in place, so the rules from
                            // the dao are serialized as the response's data array.
                            val apiResponse = ApiResponse()
                            val messageRuleModels = apiResponse.data
                            messageRuleModels.addAll(repository().dao.getAutoReplyRules())
                            resErr = gson.toJson(apiResponse)
                            return newFixedLengthResponse(responseStatus, "application/json", resErr)
                        }

                        if (requestPath.endsWith("addUpdateAutoReplyRule")) {
                            // saveMessageRule returns an ApiResponse2 holding either the saved
                            // rule or the first validation message.
                            val messageRuleModel = saveMessageRule(postData)
                            resErr = gson.toJson(messageRuleModel)
                            return newFixedLengthResponse(responseStatus, "application/json", resErr)
                        }

                        if (requestPath.endsWith("updateActiveStateAutoReplyRule")) {
                            val model = updateActiveStateMessageRule(postData)
                            resErr = gson.toJson(model)
                            return newFixedLengthResponse(responseStatus, "application/json", resErr)
                        }

                        if (requestPath.endsWith("deleteAutoReplyRule")) {
                            val model = deleteMessageRule(postData)
                            resErr = gson.toJson(model)
                            return newFixedLengthResponse(responseStatus, "application/json", resErr)
                        }

                        if (requestPath.endsWith("getAutoReplyTags")) {
                            // Only tags from the dao appear here; getHashTags below also adds the
                            // titles from AppUtils.getTags.
                            val apiResponse = ApiResponse()
                            val tagModels = apiResponse.data
                            tagModels.addAll(repository().dao.getAutoReplyTags())
                            resErr = gson.toJson(apiResponse)
                            return newFixedLengthResponse(responseStatus, "application/json", resErr)
                        }

                        if (requestPath.endsWith("addUpdateAutoReplyTag")) {
                            val model = saveTag(postData)
                            resErr = gson.toJson(model)
                            return newFixedLengthResponse(responseStatus, "application/json", resErr)
                        }

                        if (requestPath.endsWith("updateActiveStateAutoReplyTag")) {
                            val model = updateActiveStateTag(postData)
                            resErr = gson.toJson(model)
                            return newFixedLengthResponse(responseStatus, "application/json", resErr)
                        }

                        if (requestPath.endsWith("deleteAutoReplyTag")) {
                            val model = deleteTag(postData)
                            resErr = gson.toJson(model)
                            return newFixedLengthResponse(responseStatus, "application/json", resErr)
                        }

                        if (requestPath.endsWith("getHashTags")) {
                            val apiResponse = ApiResponse()

                            // Both tag sources combined by getHashTagNames, duplicates kept.
                            apiResponse.data.addAll(getHashTagNames())

                            resErr = gson.toJson(apiResponse)
                            return newFixedLengthResponse(responseStatus, "application/json", resErr)
                        }

                        if (requestPath.endsWith("getMessageAnalytics")) {
                            val apiResponse = ApiResponse2()

                            apiResponse.data = getMessageAnalytics()

                            resErr = gson.toJson(apiResponse)
                            return newFixedLengthResponse(responseStatus, "application/json", resErr)
                        }

                        // The first entry is the plain example reply, followed by one styled
                        // sample per index. The count is the size of the login_style and
                        // suffix_style arrays together: arrays of 3 and 2 entries give indexes 0
                        // to 4, so six entries in all.
                        if (requestPath.endsWith("getTextStyles")) {
                            val apiResponse = ApiResponse()

                            val languages = AppAutoReply.instance!!.resources.getStringArray(R.array.login_style)
                            val languageArr = ArrayList<String>()
                            languageArr.addAll(languages)
                            languageArr.addAll(AppAutoReply.instance!!.resources.getStringArray(R.array.suffix_style))
                            val len = languageArr.size

                            val exampleReply = AppAutoReply.instance!!.getString(R.string.example_reply)
                            apiResponse.data.add(exampleReply)

                            // The loop index is passed to AppUtils.formatLogMessage as the style
                            // number; the style names themselves are used only for counting.
                            for (value in 0 until len) {
                                apiResponse.data.add(AppUtils.formatLogMessage(value, exampleReply))
                            }

                            resErr = gson.toJson(apiResponse)
                            return newFixedLengthResponse(responseStatus, "application/json", resErr)
                        }

                        if (requestPath.endsWith("getDialogflowLanguage")) {
                            val apiResponse = ApiResponse2()
                            val languageList = LanguageList()
                            // Two parallel arrays: the code at index i of languageCodes belongs to
                            // the language name at index i.
                            languageList.languages.addAll(AppAutoReply.instance!!.resources.getStringArray(R.array.df_language))
                            languageList.languageCodes.addAll(AppAutoReply.instance!!.resources.getStringArray(R.array.df_language_code))
                            apiResponse.data = languageList
                            resErr = gson.toJson(apiResponse)
                            return newFixedLengthResponse(responseStatus, "application/json", resErr)
                        }

                        if (requestPath.endsWith("getMessageAnalyticsCSV")) {
                            val apiResponse = ApiResponse2()

                            // Pro-only; a non-pro user gets success false with HTTP 200 rather
                            // than an error status.
                            if (!settings().isPurchased) {
                                apiResponse.success = false
                                apiResponse.message = "Requires Pro version."
                                resErr = gson.toJson(apiResponse)
                                return newFixedLengthResponse(responseStatus, "application/json", resErr)
                            }
                            apiResponse.data = buildAnalyticsCsv()
                            resErr = gson.toJson(apiResponse)
                            return newFixedLengthResponse(responseStatus, "application/json", resErr)
                        }

                        // The body fields type, isDateWise, startDate and endDate are validated
                        // inside getMessageReport.
                        if (requestPath.endsWith("getMessageReport")) {
                            resErr =
                                gson.toJson(getMessageReport(postData))
                            return newFixedLengthResponse(responseStatus, "application/json", resErr)
                        }

                        if (requestPath.endsWith("getMessageReportCSV")) {
                            resErr =
                                gson.toJson(getMessageReportCsv(postData))
                            return newFixedLengthResponse(responseStatus, "application/json", resErr)
                        }

                        if (requestPath.endsWith("getGPTModels")) {
                            val apiResponse = ApiResponse2()
                            // Neither model list reads any body field.
                            apiResponse.data = ChatGptService.getModels()
                            resErr = gson.toJson(apiResponse)
                            return newFixedLengthResponse(responseStatus, "application/json", resErr)
                        }

                        if (requestPath.endsWith("getGeminiModels")) {
                            val apiResponse = ApiResponse2()
                            apiResponse.data = GeminiService.getModels()
                            resErr = gson.toJson(apiResponse)
                            return newFixedLengthResponse(responseStatus, "application/json", resErr)
                        }

                        if (requestPath.endsWith("getActiveSpreadsheets")) {
                            val apiResponse = ApiResponse()

                            // Returned as the data array, straight from the dao.
                            apiResponse.data.addAll(repository().dao.getActiveSpreadsheets())

                            resErr = gson.toJson(apiResponse)
                            return newFixedLengthResponse(responseStatus, "application/json", resErr)
                        }

                        // Reached only with a valid cookie, so an unknown path gets 404 here,
                        // while the same path without a valid cookie gets 401.
                        val apiResponse = ApiResponse2()
                        apiResponse.success = false
                        apiResponse.message = "End point not found"
                        responseStatus = Response.Status.NOT_FOUND
                        resErr = gson.toJson(apiResponse)
                        return newFixedLengthResponse(responseStatus, "application/json", resErr)
                    }
                }
            }
        }

        // Catches every request that failed one of the four cookie checks, whatever its path.
        val apiResponse = ApiResponse2()
        apiResponse.message = "Unauthorized access"
        apiResponse.success = false
        responseStatus = Response.Status.UNAUTHORIZED
        resErr = gson.toJson(apiResponse)
        return newFixedLengthResponse(responseStatus, "application/json", resErr)
    }

    /**
     * NanoHTTPD calls this for every request. It first rewrites .html paths by cookie: GET / with
     * no cookie becomes /index.html and then /login.html. With a valid cookie /login.html is
     * turned back into /index.html. With a stale cookie /index.html becomes /login.html, and any
     * other page gets a reload script. POSTs then go to routeRequest, and everything else is
     * answered from the website assets.
     */
    override fun serve(session: IHTTPSession): Response {
        var uri = session.uri

        if (uri == "/") {
            uri = "/index.html"
        }

        // Only a missing cookie counts here; a cookie that is present but wrong is handled by the
        // later blocks.
        if (uri.endsWith(".html")) {
            if (!session.cookies.contains("authKey")) {
                uri = "/login.html"
            }
        }

        // A user with a matching cookie who asks for the login page is sent to the main page
        // instead.
        if (uri.endsWith(".html")) {
            if (session.cookies.contains("authKey")) {
                if (session.cookies.read("authKey") != null) {
                    if (session.cookies.read("authKey")!!.trim() != "") {
                        if (session.cookies.read("authKey")!!.trim() == settings().authKey) {
                            if (uri.endsWith("/login.html")) {
                                uri = "/index.html"
                            }
                        }
                    }
                }
            }
        }

        // A cookie that is present but no longer matches sends a request for the main page to the
        // login page.
        if (uri.endsWith(".html")) {
            if (session.cookies.contains("authKey")) {
                if (session.cookies.read("authKey") != null) {
                    if (session.cookies.read("authKey")!!.trim() != "") {
                        if (session.cookies.read("authKey")!!.trim() != settings().authKey) {
                            if (uri.endsWith("/index.html")) {
                                uri = "/login.html"
                            }
                        }
                    }
                }
            }
        }

        // The MIME type follows the rewritten path, so a redirected request is labelled as the
        // page actually returned.
        val mime = getMimeTypeForFile(uri)

        var responseStatus = Response.Status.OK

        // By this point index.html with a stale cookie has already become login.html, so this only
        // affects other pages; they get a short script that reloads the page instead of their
        // content.
        if (uri.endsWith(".html")) {
            if (session.cookies.contains("authKey")) {
                if (session.cookies.read("authKey") != null) {
                    if (session.cookies.read("authKey")!!.trim() != "") {
                        if (session.cookies.read("authKey")!!.trim() != settings().authKey) {
                            if (!uri.endsWith("/login.html")) {
                                return newFixedLengthResponse(responseStatus, mime, "<script>location.reload();</script>")
                            }
                        }
                    }
                }
            }
        }

        // serve is not a suspend function, so the suspending router runs under runBlocking on the
        // IO dispatcher, holding this request's thread until the response is ready. POSTs skip the
        // asset lookup, and routeRequest receives the rewritten path.
        if (session.method == Method.POST) {
            return runBlocking(Dispatchers.IO) {
                routeRequest(session, uri)
            }
        }

        // Image and font files are streamed as raw bytes; every other asset is read as text.
        var isImage = false
        if (uri.endsWith(".png")) {
            isImage = true
        } else if (uri.endsWith(".ttf")) {
            isImage = true
        } else if (uri.endsWith(".woff2")) {
            isImage = true
        }

        var inputStream: InputStream
        try {
            // Assets live under website/, and uri starts with a slash, so /index.html opens
            // website/index.html; any failure to open, a missing file included, gives 404.
            inputStream = AppAutoReply.instance!!.assets.open("website$uri")
        } catch (ignored: Exception) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, mime, "Not Found")
        }
        var fileContents = ""

        // Text is read line by line, so each line ends with a single newline in the output,
        // whatever line endings the file used; a read error leaves the body empty instead of
        // failing the request.
        if (!isImage) {
            try {
                val reader = BufferedReader(InputStreamReader(inputStream))
                val stringBuilder = StringBuilder()
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    stringBuilder.append(line).append("\n")
                }
                fileContents = stringBuilder.toString()
            } catch (ignored: Exception) {}
        }

        return if (isImage) {
            // A length of -1 marks the size as unknown, so the stream is sent without a fixed
            // Content-Length.
            newFixedLengthResponse(responseStatus, mime, inputStream, (-1).toLong())
        } else {
            newFixedLengthResponse(responseStatus, mime, fileContents)
        }
    }

    /**
     * Fills a rule from postData, either the stored rule named by id or a new one, checking fields
     * in a fixed order and returning on the first failure with its message. Only when every
     * required field passes is the rule updated or inserted and RefreshEvent.RULES posted. Fields
     * are set on the loaded object as they pass, so an early return leaves that object partly
     * changed but unsaved.
     */
    suspend fun saveMessageRule(postData: JSONObject): ApiResponse2 {
        var messageRuleModel: MessageRuleModel? = null
        val apiResponse = ApiResponse2()
        var messageRuleID: String
        val model = MessageRuleModel()

        try {
            // A missing or unknown id leaves messageRuleModel null, and any lookup exception is
            // swallowed, so the rule is created as new; only a found rule keeps its id and is
            // later updated.
            if (postData.has("id")) {
                messageRuleID = postData.getString("id")
                messageRuleModel = repository().findMessageRule(messageRuleID)
            }
        } catch (_: Exception) {
        }

        if (messageRuleModel == null) {
            messageRuleModel = model
        }

        // isActive is optional: when it is absent, a new rule keeps the model's default and an
        // existing rule keeps its stored state.
        if (postData.has("isActive") && postData.get("isActive") is Boolean) {
            messageRuleModel.active = postData.getBoolean("isActive")
        }

        if (postData.has("ruleLabel") && postData.get("ruleLabel") is String) {
            messageRuleModel.ruleLabel = postData.getString("ruleLabel").trim()
        }

        // Required numeric fields must be JSON integers inside the given range; a value sent as
        // the string "2" fails the is Int check and is rejected.
        if (postData.has("waAppType") && postData.get("waAppType") is Int && postData.getInt("waAppType") in 0..3) {
            messageRuleModel.waAppType = postData.getInt("waAppType")
        } else {
            apiResponse.success = false
            apiResponse.message = "Please select valid WA type."
            return apiResponse
        }

        if (postData.has("replyOption") && postData.get("replyOption") is Int && postData.getInt("replyOption") in 0..10) {
            messageRuleModel.replyOption = postData.getInt("replyOption")
        } else {
            apiResponse.success = false
            apiResponse.message = "Please select valid reply option."
            return apiResponse
        }

        // Patterns are required unless the spreadsheet flag is true. Inside, the pattern list and
        // the single receivedPattern are cleared before refilling, so the saved rule holds only
        // what this request sent.
        if ((postData.has("receivedMessagePatterns") &&
                postData.get("receivedMessagePatterns") is JSONArray &&
                postData.getJSONArray("receivedMessagePatterns").length() > 0)
            || (postData.has("isSpreadsheetEnable") && postData.get("isSpreadsheetEnable") == true)) {
            val receivedPatterns = postData.getJSONArray("receivedMessagePatterns")
            messageRuleModel.receivedPatterns!!.clear()
            messageRuleModel.receivedPattern = ""
            // Options 0 and 10 ignore the sent patterns and store the single wildcard *, so
            // ["hi","hello"] with replyOption 10 is saved as ["*"].
            if (messageRuleModel.replyOption == 0 || messageRuleModel.replyOption == 10) {
                messageRuleModel.receivedPatterns!!.add("*")
            } else {
                for (i in 0 until receivedPatterns.length()) {
                    // Each pattern is URL-decoded, so %2C becomes a comma and + becomes a space.
                    messageRuleModel.receivedPatterns!!.add(urlDecode(receivedPatterns[i].toString()))
                }
            }

            // Only option 6 uses a threshold; the request key is spelled similarityThreshhold,
            // while the model field is similarityThreshold.
            if (messageRuleModel.replyOption == 6 &&
                postData.has("similarityThreshhold") && postData.get("similarityThreshhold") is Int) {
                messageRuleModel.similarityThreshold = postData.getInt("similarityThreshhold")
            }

            // The flags are read first. The branches below then pick one reply source by priority:
            // Dialogflow, then web server, then GPT, then Gemini, then spreadsheet, then plain
            // reply messages. When several flags are set, only the first one's settings are
            // validated and stored.
            if (postData.has("isDfEnable") && postData.get("isDfEnable") is Boolean) {
                messageRuleModel.dfEnabled = postData.getBoolean("isDfEnable")
            }

            if (postData.has("isDfWithTitle") && postData.get("isDfWithTitle") is Boolean) {
                messageRuleModel.dfWithTitle = postData.getBoolean("isDfWithTitle")
            }

            if (postData.has("isWebServerEnable") && postData.get("isWebServerEnable") is Boolean) {
                messageRuleModel.webServerEnabled = postData.getBoolean("isWebServerEnable")
            }

            if (postData.has("isGptEnable") && postData.get("isGptEnable") is Boolean) {
                messageRuleModel.gptEnabled = postData.getBoolean("isGptEnable")
            }

            if (postData.has("isGeminiEnable") && postData.get("isGeminiEnable") is Boolean) {
                messageRuleModel.geminiEnabled = postData.getBoolean("isGeminiEnable")
            }

            if (postData.has("isSpreadsheetEnable") && postData.get("isSpreadsheetEnable") is Boolean) {
                messageRuleModel.spreadsheetEnabled = postData.getBoolean("isSpreadsheetEnable")
            }

            // The credential must be a JSON string that Gson can map to DialogflowCredentialModel;
            // each required field is checked in turn, and the first empty one is named in the
            // message.
            if (messageRuleModel.dfEnabled) {
                if (postData.has("dfCredential") && postData.get("dfCredential") is String) {
                    try {
                        val dfJsonCredential = postData.getString("dfCredential")
                        val dialogFlowCredentialModel = Gson().fromJson(dfJsonCredential, DialogflowCredentialModel::class.java)
                        if (TextUtils.isEmpty(dialogFlowCredentialModel.getAuthProviderX509CertUrl())) {
                            apiResponse.success = false
                            apiResponse.message = "Dialogflow auth_provider_x509_cert_url missing"
                        } else if (TextUtils.isEmpty(dialogFlowCredentialModel.getAuthUri())) {
                            apiResponse.success = false
                            apiResponse.message = "Dialogflow auth_uri missing"
                        } else if (TextUtils.isEmpty(dialogFlowCredentialModel.getClientEmail())) {
                            apiResponse.success = false
                            apiResponse.message = "Dialogflow client_email missing"
                        } else if (TextUtils.isEmpty(dialogFlowCredentialModel.getClientId())) {
                            apiResponse.success = false
                            apiResponse.message = "Dialogflow client_id missing"
                        } else if (TextUtils.isEmpty(dialogFlowCredentialModel.getClientX509CertUrl())) {
                            apiResponse.success = false
                            apiResponse.message = "Dialogflow client_x509_cert_url missing"
                        } else if (TextUtils.isEmpty(dialogFlowCredentialModel.getPrivateKey())) {
                            apiResponse.success = false
                            apiResponse.message = "Dialogflow private_key missing"
                        } else if (TextUtils.isEmpty(dialogFlowCredentialModel.getPrivateKeyId())) {
                            apiResponse.success = false
                            apiResponse.message = "Dialogflow private_key_id missing"
                        } else if (TextUtils.isEmpty(dialogFlowCredentialModel.getProjectId())) {
                            apiResponse.success = false
                            apiResponse.message = "Dialogflow project_id missing"
                        } else if (TextUtils.isEmpty(dialogFlowCredentialModel.getTokenUri())) {
                            apiResponse.success = false
                            apiResponse.message = "Dialogflow token_uri missing"
                        } else if (TextUtils.isEmpty(dialogFlowCredentialModel.getType())) {
                            apiResponse.success = false
                            apiResponse.message = "Dialogflow type missing"
                        }
                        // success is cleared only by one of the checks above, so reaching this
                        // point with it false means a field was missing; the raw JSON is stored
                        // only after all checks pass.
                        if (!apiResponse.success) {
                            return apiResponse
                        }
                        messageRuleModel.dfCredential = dfJsonCredential
                    } catch (e: Exception) {
                        apiResponse.success = false
                        apiResponse.message = "Please select Dialogflow JSON file."
                        return apiResponse
                    }
                } else {
                    apiResponse.success = false
                    apiResponse.message = "Please select Dialogflow JSON file."
                    return apiResponse
                }

                // The language is taken as sent, with no check against the df_language_code list.
                if (postData.has("dfLanguage") && postData.get("dfLanguage") is String) {
                    messageRuleModel.dfLanguage = postData.getString("dfLanguage")
                } else {
                    apiResponse.success = false
                    apiResponse.message = "Please select Dialogflow language."
                    return apiResponse
                }

                // Dialogflow takes priority, so the web-server flag is switched off when both were
                // sent.
                messageRuleModel.webServerEnabled = false

            } else if (messageRuleModel.webServerEnabled) {
                // The URL must be a string that URLUtil.isValidUrl accepts; a number or malformed
                // text is rejected.
                if (postData.has("webServerUrl")) {
                    val webserverUrl = postData.get("webServerUrl")
                    if (webserverUrl !is String || !URLUtil.isValidUrl(webserverUrl)) {
                        apiResponse.success = false
                        apiResponse.message = "Please provide valid web server url."
                        return apiResponse
                    }

                    messageRuleModel.webServerUrl = webserverUrl

                    // Headers are optional and replace the stored ones only when both arrays are
                    // present. They pair up by index, and keys without a matching value are
                    // dropped, so three keys and two values store two headers.
                    if (postData.has("webServerHeaderKey") &&
                        postData.has("webServerHeaderValue") &&
                        postData.get("webServerHeaderKey") is JSONArray &&
                        postData.get("webServerHeaderValue") is JSONArray) {

                        val webServerHeaderKeys = postData.getJSONArray("webServerHeaderKey")
                        val webServerHeaderValues = postData.getJSONArray("webServerHeaderValue")
                        val valuesLength = webServerHeaderValues.length()

                        messageRuleModel.webServerHeaderKeys!!.clear()
                        messageRuleModel.webServerHeaderValues!!.clear()

                        for (i in 0 until webServerHeaderKeys.length()) {
                            if (i < valuesLength) {
                                messageRuleModel.webServerHeaderKeys!!.add(urlDecode(webServerHeaderKeys[i].toString()))
                                messageRuleModel.webServerHeaderValues!!.add(urlDecode(webServerHeaderValues[i].toString()))
                            }
                        }
                    }
                } else {
                    apiResponse.success = false
                    apiResponse.message = "Please provide web server url."
                    return apiResponse
                }
            } else if (messageRuleModel.gptEnabled) {
                // The key may be any JSON value; it is turned into text and trimmed, and only an
                // empty result is rejected.
                if (postData.has("gptApiKey") && postData.get("gptApiKey").toString().trim().isNotEmpty()) {
                    messageRuleModel.gptApiKey = postData.get("gptApiKey").toString().trim()
                } else {
                    apiResponse.success = false
                    apiResponse.message = "Please provide openai ChatGPT Api key."
                    return apiResponse
                }

                if (postData.has("gptModel")) {
                    messageRuleModel.gptModel = postData.get("gptModel").toString().trim()
                }

                if (postData.has("gptTemperature")) {
                    // With the pattern [^\d.] only digits and dots survive, so " 0.7 " becomes
                    // "0.7", "-1" becomes "1" and "abc" becomes empty. The result is stored as
                    // text with no range check.
                    messageRuleModel.gptTemperature = digitsOnly(postData.get("gptTemperature").toString(), "[^\\d.]")
                }

                if (postData.has("gptTopP")) {
                    messageRuleModel.gptTopP = digitsOnly(postData.get("gptTopP").toString(), "[^\\d.]")
                }

                if (postData.has("gptN")) {
                    messageRuleModel.gptN = digitsOnly(postData.get("gptN").toString(), "[^\\d.]")
                }

                if (postData.has("gptStop")) {
                    // gptStop and the reply texts are stored as trimmed text, with no other check.
                    messageRuleModel.gptStop = postData.get("gptStop").toString().trim()
                }

                if (postData.has("gptMaxTokens")) {
                    messageRuleModel.gptMaxTokens = digitsOnly(postData.get("gptMaxTokens").toString(), "[^\\d.]")
                }

                if (postData.has("gptPresencePenalty")) {
                    messageRuleModel.gptPresencePenalty = digitsOnly(postData.get("gptPresencePenalty").toString(), "[^\\d.]")
                }

                if (postData.has("gptFrequencyPenalty")) {
                    messageRuleModel.gptFrequencyPenalty = digitsOnly(postData.get("gptFrequencyPenalty").toString(), "[^\\d.]")
                }

                if (postData.has("gptErrorReply")) {
                    messageRuleModel.gptErrorReply = postData.get("gptErrorReply").toString().trim()
                }
            } else if (messageRuleModel.geminiEnabled) {
                // Same pattern as the GPT branch: a non-empty key is required and the remaining
                // settings are optional.
                if (postData.has("geminiApiKey") && postData.get("geminiApiKey").toString().trim().isNotEmpty()) {
                    messageRuleModel.geminiApiKey = postData.get("geminiApiKey").toString().trim()
                } else {
                    apiResponse.success = false
                    apiResponse.message = "Please provide Gemini AI Api key."
                    return apiResponse
                }

                if (postData.has("geminiModel")) {
                    messageRuleModel.geminiModel = postData.get("geminiModel").toString().trim()
                }

                if (postData.has("geminiTemperature")) {
                    messageRuleModel.geminiTemperature = digitsOnly(postData.get("geminiTemperature").toString(), "[^\\d.]")
                }

                if (postData.has("geminiTopP")) {
                    messageRuleModel.geminiTopP = digitsOnly(postData.get("geminiTopP").toString(), "[^\\d.]")
                }

                if (postData.has("geminiTopK")) {
                    // Top-K and the token limit use [^\d], which strips dots as well, so "40.5"
                    // becomes "405".
                    messageRuleModel.geminiTopK = digitsOnly(postData.get("geminiTopK").toString(), "[^\\d]")
                }

                if (postData.has("geminiMaxTokens")) {
                    messageRuleModel.geminiMaxTokens = digitsOnly(postData.get("geminiMaxTokens").toString(), "[^\\d]")
                }

                if (postData.has("geminiPolicyViolationReply")) {
                    messageRuleModel.geminiPolicyViolationReply = postData.get("geminiPolicyViolationReply").toString().trim()
                }

                if (postData.has("geminiErrorReply")) {
                    messageRuleModel.geminiErrorReply = postData.get("geminiErrorReply").toString().trim()
                }
            } else {
                if (messageRuleModel.spreadsheetEnabled) {
                    // The id must name a spreadsheet that the repository can find; otherwise the
                    // save stops with an error.
                    if (postData.has("spreadsheetId") && postData.get("spreadsheetId").toString().trim().isNotEmpty()) {
                        val spreadsheetId = postData.get("spreadsheetId").toString().trim()
                        val spreadsheet: ActiveSpreadSheetModel? = repository().getSpreadsheet(spreadsheetId)
                        if (spreadsheet == null) {
                            apiResponse.success = false
                            apiResponse.message = "Selected spreadsheet is invalid."
                            return apiResponse
                        } else {
                            messageRuleModel.spreadsheetId = spreadsheetId

                            // Reply option 0 becomes 2 for spreadsheet rules, after the patterns
                            // were already set to * for option 0.
                            if (messageRuleModel.replyOption == 0) {
                                messageRuleModel.replyOption = 2
                            }
                        }
                    } else {
                        apiResponse.success = false
                        apiResponse.message = "Please select spreadsheet."
                        return apiResponse
                    }
                } else {
                    // At least one reply message is required; the old list is cleared, then each
                    // message is URL-decoded and added.
                    if (postData.has("replyMessages") &&
                        postData.get("replyMessages") is JSONArray && postData.getJSONArray("replyMessages").length() > 0) {
                        val replyMessages = postData.getJSONArray("replyMessages")
                        messageRuleModel.replyMessages!!.clear()
                        for (i in 0 until replyMessages.length()) {
                            messageRuleModel.replyMessages!!.add(urlDecode(replyMessages[i].toString()))
                        }
                    } else {
                        apiResponse.success = false
                        apiResponse.message = "Please provide reply messages"
                        return apiResponse
                    }
                }
            }
        } else {
            apiResponse.success = false
            apiResponse.message = "Please provide received message pattern."
            return apiResponse
        }

        // textStyle is optional; a missing or out-of-range value keeps the rule's current style.
        if (postData.has("textStyle") && postData.get("textStyle") is Int && postData.getInt("textStyle") in 0..56) {
            messageRuleModel.textStyle = postData.getInt("textStyle")
        }

        if (postData.has("replyType") && postData.get("replyType") is Int && postData.getInt("replyType") in 0..2) {
            messageRuleModel.replyType = postData.getInt("replyType")
        } else {
            apiResponse.success = false
            apiResponse.message = "Please select valid multiple replies type"
            return apiResponse
        }

        // Both delays must lie in 0 to 99 seconds; the swap below then orders them.
        if (postData.has("minDelayInSecond") && postData.get("minDelayInSecond") is Int && postData.getInt("minDelayInSecond") in 0..99) {
            messageRuleModel.minDelayInSecond = postData.getInt("minDelayInSecond")
        } else {
            apiResponse.success = false
            apiResponse.message = "Please provide min delay between 0 to 99 seconds"
            return apiResponse
        }

        if (postData.has("delayInSecond") && postData.get("delayInSecond") is Int && postData.getInt("delayInSecond") in 0..99) {
            messageRuleModel.delayInSecond = postData.getInt("delayInSecond")
        } else {
            apiResponse.success = false
            apiResponse.message = "Please provide max delay between 0 to 99 seconds"
            return apiResponse
        }

        // Swap min and max delay when they were given the wrong way round
        if (messageRuleModel.minDelayInSecond > messageRuleModel.delayInSecond) {
            // With min 10 and max 4: min becomes 6, max becomes 10, then min becomes 10 - 6 = 4.
            // Equal values are left alone.
            messageRuleModel.minDelayInSecond = messageRuleModel.minDelayInSecond - messageRuleModel.delayInSecond
            messageRuleModel.delayInSecond = messageRuleModel.delayInSecond + messageRuleModel.minDelayInSecond
            messageRuleModel.minDelayInSecond = messageRuleModel.delayInSecond - messageRuleModel.minDelayInSecond
        }

        if (postData.has("replyTo") && postData.get("replyTo") is Int && postData.getInt("replyTo") in 0..2) {
            messageRuleModel.replyTo = postData.getInt("replyTo")
        } else {
            apiResponse.success = false
            apiResponse.message = "Please select valid Reply to"
            return apiResponse
        }

        // The compare types are optional and limited to 0 or 1, so an invalid value keeps the old
        // one.
        if (postData.has("specificContactsOrGroupsCompareType") && postData.get("specificContactsOrGroupsCompareType") is Int && postData.getInt("specificContactsOrGroupsCompareType") in 0..1) {
            messageRuleModel.specificCompareType = postData.getInt("specificContactsOrGroupsCompareType")
        }

        // Contact lists are URL-decoded strings; when absent or not a string they are cleared,
        // unlike the compare types, which keep their old value.
        if (postData.has("specificContactsOrGroups") && postData.get("specificContactsOrGroups") is String) {
            messageRuleModel.specificContacts = urlDecode(postData.getString("specificContactsOrGroups").toString())
        } else {
            messageRuleModel.specificContacts = ""
        }

        if (postData.has("ignoreContactsOrGroupsCompareType") && postData.get("ignoreContactsOrGroupsCompareType") is Int && postData.getInt("ignoreContactsOrGroupsCompareType") in 0..1) {
            messageRuleModel.ignoreCompareType = postData.getInt("ignoreContactsOrGroupsCompareType")
        }

        if (postData.has("ignoreContactsOrGroups") && postData.get("ignoreContactsOrGroups") is String) {
            messageRuleModel.ignoreContacts = urlDecode(postData.getString("ignoreContactsOrGroups").toString())
        } else {
            messageRuleModel.ignoreContacts = ""
        }

        if (postData.has("isSpecificTime") && postData.get("isSpecificTime") is Boolean) {
            messageRuleModel.specificTime = postData.getBoolean("isSpecificTime")
        }

        // At most seven day flags are applied by position; entries past the seventh and
        // non-boolean entries are skipped, leaving those days unchanged.
        if (postData.has("days") && postData.get("days") is JSONArray && postData.getJSONArray("days").length() > 0) {
            val days = postData.getJSONArray("days")
            for (i in 0 until days.length()) {
                if (i < 7 && days[i] is Boolean) {
                    messageRuleModel.days!![i] = days[i] as Boolean
                }
            }
        }

        // Times must be strings that isValidTime accepts; invalid entries keep the stored time,
        // and an exception during the loop is swallowed, keeping the times already set.
        if (postData.has("dayStartTime") && postData.get("dayStartTime") is JSONArray && postData.getJSONArray("dayStartTime").length() > 0) {
            val dayStartTimes = postData.getJSONArray("dayStartTime")
            try {
                for (i in 0 until dayStartTimes.length()) {
                    if (i < 7 && dayStartTimes[i] is String) {
                        if (isValidTime(dayStartTimes[i].toString())) {
                            messageRuleModel.dayStartTimes!![i] = dayStartTimes[i].toString()
                        }
                    }
                }
            } catch (_: Exception) {
            }
        }

        if (postData.has("dayEndTime") && postData.get("dayEndTime") is JSONArray && postData.getJSONArray("dayEndTime").length() > 0) {
            val dayEndTimes = postData.getJSONArray("dayEndTime")
            try {
                for (i in 0 until dayEndTimes.length()) {
                    if (i < 7 && dayEndTimes[i] is String) {
                        if (isValidTime(dayEndTimes[i].toString())) {
                            messageRuleModel.dayEndTimes!![i] = dayEndTimes[i].toString()
                        }
                    }
                }
            } catch (_: Exception) {
            }
        }

        // The condition flags below are optional booleans; a flag that is absent or of another
        // type leaves the stored value.
        if (postData.has("isReplyOnly") && postData.get("isReplyOnly") is Boolean) {
            messageRuleModel.replyOnly = postData.getBoolean("isReplyOnly")
        }

        if (postData.has("onScreenOff") && postData.get("onScreenOff") is Boolean) {
            messageRuleModel.onScreenOff = postData.getBoolean("onScreenOff")
        }

        if (postData.has("onCharging") && postData.get("onCharging") is Boolean) {
            messageRuleModel.onCharging = postData.getBoolean("onCharging")
        }

        if (postData.has("onSilent") && postData.get("onSilent") is Boolean) {
            messageRuleModel.onSilent = postData.getBoolean("onSilent")
        }

        if (postData.has("onVibrate") && postData.get("onVibrate") is Boolean) {
            messageRuleModel.onVibrate = postData.getBoolean("onVibrate")
        }

        if (postData.has("onRinging") && postData.get("onRinging") is Boolean) {
            messageRuleModel.onRinging = postData.getBoolean("onRinging")
        }

        if (postData.has("onDoNotDisturb") && postData.get("onDoNotDisturb") is Boolean) {
            messageRuleModel.onDoNotDisturb = postData.getBoolean("onDoNotDisturb")
        }

        // repeatReply must be 1 to 99, so 0 is rejected.
        if (postData.has("repeatReply") && postData.get("repeatReply") is Int && postData.getInt("repeatReply") > 0 && postData.getInt("repeatReply") <= 99) {
            messageRuleModel.repeatReply = postData.getInt("repeatReply")
        } else {
            apiResponse.success = false
            apiResponse.message = "Maximum repeat reply limit should be 99."
            return apiResponse
        }

        // pauseRuleType is required and must be 0 to 3.
        if (postData.has("pauseRuleType") && postData.get("pauseRuleType") is Int && postData.getInt("pauseRuleType") in 0..3) {
            messageRuleModel.pauseRuleType = postData.getInt("pauseRuleType")
        } else {
            apiResponse.success = false
            apiResponse.message = "Please select valid pause rule Type"
            return apiResponse
        }

        if (postData.has("pauseRuleType") && postData.get("pauseRuleType") is Int && postData.getInt("pauseRuleType") in 0..3) {
            messageRuleModel.pauseRuleType = postData.getInt("pauseRuleType")
        } else {
            apiResponse.success = false
            apiResponse.message = "Please select valid pause rule Type"
            return apiResponse
        }

        if (postData.has("pauseRuleType") && postData.get("pauseRuleType") is Int && postData.getInt("pauseRuleType") in 0..3) {
            messageRuleModel.pauseRuleType = postData.getInt("pauseRuleType")
        } else {
            apiResponse.success = false
            apiResponse.message = "Please select valid pause rule Type"
            return apiResponse
        }

        // pauseRuleTime and maxReply accept any non-negative integer, with no upper bound.
        if (postData.has("pauseRuleTime") && postData.get("pauseRuleTime") is Int && postData.getInt("pauseRuleTime") >= 0) {
            messageRuleModel.pauseRuleTime = postData.getInt("pauseRuleTime")
        } else {
            apiResponse.success = false
            apiResponse.message = "Pause rule time minimum value should be 0."
            return apiResponse
        }

        if (postData.has("maxReply") && postData.get("maxReply") is Int && postData.getInt("maxReply") >= 0) {
            messageRuleModel.maxReply = postData.getInt("maxReply")
        } else {
            apiResponse.success = false
            apiResponse.message = "MaxReply minimum value should be 0."
            return apiResponse
        }

        // A rule saved without the spreadsheet flag never keeps an old spreadsheet id.
        if (!messageRuleModel.spreadsheetEnabled) {
            messageRuleModel.spreadsheetId = ""
        }

        // An id of 0 marks a rule that has not been stored; the insert returns the new row id,
        // which is written back so the response carries it.
        if (messageRuleModel.id != 0L) {
            repository().updateRule(messageRuleModel)
        } else {
            val id = repository().insertRule(messageRuleModel)
            messageRuleModel.id = id
        }
        apiResponse.data = messageRuleModel
        // Posted only after a successful save, so listeners reload the rules.
        AppUtils.postEvent(RefreshEvent.RULES)
        return apiResponse
    }

    /**
     * Changes only the active flag of a stored rule. The id must name a rule, then isActive must
     * be present, then boolean, checked in that order so the message says which part was wrong.
     * After that the rule is updated and RefreshEvent.RULES is posted.
     */
    suspend fun updateActiveStateMessageRule(postData: JSONObject): ApiResponse2 {
        var messageRuleModel: MessageRuleModel? = null
        val apiResponse = ApiResponse2()
        var messageRuleID: String

        try {
            if (postData.has("id")) {
                messageRuleID = postData.getString("id")
                // Any lookup exception is swallowed and treated like an unknown id.
                messageRuleModel = repository().dao.getMessageRule(messageRuleID)
            }
        } catch (_: Exception) {
        }

        if (messageRuleModel == null) {
            apiResponse.success = false
            apiResponse.message = "Please provide valid rule id."
            return apiResponse
        } else if (!postData.has("isActive")) {
            apiResponse.success = false
            apiResponse.message = "Please provide active state."
            return apiResponse
        } else if (postData.get("isActive") !is Boolean) {
            apiResponse.success = false
            apiResponse.message = "Please provide valid active state."
            return apiResponse
        } else {
            messageRuleModel.active = postData.getBoolean("isActive")
            repository().updateRule(messageRuleModel)
            apiResponse.success = true
            apiResponse.data = messageRuleModel
            EventBus.getDefault().post(RefreshEvent.RULES)
            return apiResponse
        }
    }

    /**
     * Deletes the rule named by id; the response carries the deleted rule as it was loaded.
     */
    suspend fun deleteMessageRule(postData: JSONObject): ApiResponse2 {
        var messageRuleModel: MessageRuleModel? = null
        val apiResponse = ApiResponse2()
        var messageRuleID: String
        try {
            if (postData.has("id")) {
                messageRuleID = postData.getString("id")
                messageRuleModel = repository().dao.getMessageRule(messageRuleID)
            }
        } catch (_: Exception) {
        }

        if (messageRuleModel == null) {
            apiResponse.success = false
            apiResponse.message = "Please provide valid rule id."
            return apiResponse
        } else {
            repository().deleteMessageRule(messageRuleModel)
            apiResponse.success = true
            apiResponse.data = messageRuleModel
            EventBus.getDefault().post(RefreshEvent.RULES)
            return apiResponse
        }
    }

    /**
     * Creates or updates a tag from tagName, tagMessage and an optional id, requiring the name
     * first and then the message, both non-blank. The saved tag is always a fresh TagModel. Only
     * id and isActive are carried over from a stored tag, while title and message come from the
     * request.
     */
    suspend fun saveTag(postData: JSONObject): ApiResponse2 {
        var tagModel: TagModel? = null
        val apiResponse = ApiResponse2()

        if (postData.has("tagName") && postData.getString("tagName").trim().isNotEmpty()) {
            if (postData.has("tagMessage") && postData.getString("tagMessage").trim().isNotEmpty()) {
                apiResponse.success = true

                val model = TagModel()
                // The id is used only when it is a non-blank string; a numeric id, an unknown id
                // or a lookup error all give id 0, which later means insert.
                if (postData.has("id") && (postData.get("id") is String) && (postData.getString("id").trim().isNotEmpty())) {
                    try {
                        tagModel = repository().dao.getTag(postData.getString("id"))
                        if (tagModel != null) {
                            model.id = tagModel.id
                            model.isActive = tagModel.isActive
                        } else {
                            model.id = 0L
                        }
                    } catch (_: Exception) {
                        model.id = 0L
                    }
                }

                // Decoding happens before the replace, so "good+morning" or "good%20morning" is
                // stored as #good_morning, while "#hi" stays #hi.
                model.tagTitle = urlDecode(postData.getString("tagName").toString()).replace(" ", "_")
                if (!model.tagTitle.startsWith("#")) {
                    model.tagTitle = "#" + model.tagTitle
                }
                model.message = urlDecode(postData.getString("tagMessage").toString())

                // An existing tag is updated; otherwise the tag is inserted and the new id is
                // written back.
                if (model.id != 0L) {
                    repository().updateTag(model)
                } else {
                    val id = repository().dao.insertTag(model)
                    model.id = id
                }
                apiResponse.data = model
                EventBus.getDefault().post(RefreshEvent.TAGS)
                return apiResponse
            } else {
                apiResponse.success = false
                apiResponse.message = "Please provide message."
                return apiResponse
            }
        } else {
            apiResponse.success = false
            apiResponse.message = "Please provide tag."
            return apiResponse
        }
    }

    /**
     * Same checks and order as updateActiveStateMessageRule, applied to tags; the loaded tag is
     * changed, saved, and RefreshEvent.TAGS is posted.
     */
    suspend fun updateActiveStateTag(postData: JSONObject): ApiResponse2 {
        var tagModel: TagModel? = null
        val apiResponse = ApiResponse2()
        var tagID: String
        try {
            if (postData.has("id")) {
                tagID = postData.getString("id")
                tagModel = repository().dao.getTag(tagID)
            }
        } catch (_: Exception) {
        }

        if (tagModel == null) {
            apiResponse.success = false
            apiResponse.message = "Please provide valid tag id."
            return apiResponse
        } else if (!postData.has("isActive")) {
            apiResponse.success = false
            apiResponse.message = "Please provide active state."
            return apiResponse
        } else if (postData.get("isActive") !is Boolean) {
            apiResponse.success = false
            apiResponse.message = "Please provide valid active state."
            return apiResponse
        } else {
            tagModel.isActive = postData.getBoolean("isActive")
            repository().updateTag(tagModel)
            apiResponse.success = true
            apiResponse.data = tagModel
            EventBus.getDefault().post(RefreshEvent.TAGS)
            return apiResponse
        }
    }

    /**
     * Deletes the tag named by id and returns it as it was loaded.
     */
    suspend fun deleteTag(postData: JSONObject): ApiResponse2 {
        var tagModel: TagModel? = null
        val apiResponse = ApiResponse2()
        var tagID: String
        try {
            if (postData.has("id")) {
                tagID = postData.getString("id")
                tagModel = repository().dao.getTag(tagID)
            }
        } catch (_: Exception) {
        }

        if (tagModel == null) {
            apiResponse.success = false
            apiResponse.message = "Please provide valid tag id."
            return apiResponse
        } else {
            repository().deleteTag(tagModel)
            apiResponse.success = true
            apiResponse.data = tagModel
            EventBus.getDefault().post(RefreshEvent.TAGS)
            return apiResponse
        }
    }

    /**
     * Titles from AppUtils.getTags come first, then those from the dao; the two lists are joined
     * without removing duplicates.
     */
    suspend fun getHashTagNames() : ArrayList<String> {
        val list = ArrayList<String>()
        list.addAll(AppUtils.getTags(this).map { it.tagTitle })
        list.addAll(repository().dao.getAutoReplyTags().map { it.tagTitle })
        return list
    }

    /**
     * Every count and list is queried with null for both of its two arguments; the results fill
     * one MessageStats, which buildAnalyticsCsv also builds on.
     */
    suspend fun getMessageAnalytics(): MessageStats {
        val messageStats = MessageStats()
        messageStats.setTotalMessage(repository().dao.countReceivedMessages(null, null))
        messageStats.setTotalReply(repository().dao.countReplyMessages(null, null))
        messageStats.setTotalIndividualMessages(repository().dao.countIndividualReceived(null, null))
        messageStats.setTotalIndividualReply(repository().dao.countIndividualReply(null, null))
        messageStats.getIndividualMessagesList().addAll(repository().dao.getIndividualMessageStats(null, null))
        messageStats.setTotalGroupMessages(repository().dao.countGroupReceived(null, null))
        messageStats.setTotalGroupReply(repository().dao.countGroupReply(null, null))
        messageStats.getGroupMessagesList().addAll(repository().dao.getGroupMessageStats(null, null))
        return messageStats
    }

    /**
     * Builds an 11-column sheet: a totals block, three blank rows, then the individual and group
     * lists side by side.
     */
    suspend fun buildAnalyticsCsv(): String {
        val messageStats = getMessageAnalytics()
        var csvOutput = ""

        // The labels fall in columns 2, 4 and 6, over the total, individual and group numbers in
        // the rows below.
        csvOutput += ",Total Messages,,Individual Messages,,Group Messages,,,,,\n"
        csvOutput += "Received Messages," + messageStats.getTotalMessage().toString() + ",," + messageStats.getIndividualMessages().toString() + ",," + messageStats.getGroupMessages().toString() + ",,,,,\n"
        csvOutput += "Reply Messages," + messageStats.getTotalReply().toString() + ",," + messageStats.getIndividualReply().toString() + ",," + messageStats.getGroupReply().toString() + ",,,,,\n"
        csvOutput += ",,,,,,,,,,\n"
        csvOutput += ",,,,,,,,,,\n"
        csvOutput += ",,,,,,,,,,\n"
        csvOutput += ",Individual List,,,,Groups List,,,,,\n"
        csvOutput += "Person Name,Total Receive Messages,Total Reply Messages,,Person Name,Total Receive Messages,Total Reply Messages,,,,\n"

        // The list part has as many rows as the longer list; 3 individuals and 5 groups give 5
        // rows, and the last two start with four empty individual cells.
        var rowCount = messageStats.getIndividualMessagesList().size
        val groupCount = messageStats.getGroupMessagesList().size
        if (rowCount <= groupCount) {
            rowCount = groupCount
        }
        for (i in 0 until rowCount) {
            if (messageStats.getIndividualMessagesList().size > i) {
                val model = messageStats.getIndividualMessagesList()[i] as IndividualMessagesModel
                // Commas in names become a cedilla and newlines become spaces, so a name cannot
                // shift the columns; every row fills exactly 11 fields.
                csvOutput += model.conversationName.replace("\n", " ").replace(",", "\u00b8") + "," + model.receivedCount + "," + model.replyCount + ",,"
            } else {
                csvOutput += ",,,,"
            }
            if (messageStats.getGroupMessagesList().size > i) {
                val model = messageStats.getGroupMessagesList()[i] as GroupMessagesModel
                csvOutput += model.groupName.replace("\n", " ").replace(",", "\u00b8") + "," + model.receivedCount + "," + model.replyCount + ",,,,\n"
            } else {
                csvOutput += ",,,,,,\n"
            }
        }

        // Carriage returns anywhere, names included, are removed.
        csvOutput = csvOutput.replace("\r", "")

        return csvOutput
    }

    /**
     * type must be 0 or 1. With isDateWise true, both dates must parse through formatDate, the
     * start set to 00:00 and the end to 23:59 of its day. Pro users get the full queries and
     * others the dao's limited ones; ReportState carries the pro flag so the client can tell which
     * it got.
     */
    suspend fun getMessageReport(postData: JSONObject): ApiResponse2 {
        val apiResponse = ApiResponse2()
        val data = ReportState()
        val messageType: Int

        if (postData.has("type") && postData.get("type") is Int && postData.getInt("type") in 0..1) {
            messageType = postData.getInt("type")
        } else {
            apiResponse.success = false
            apiResponse.message = "Please select message type."
            return apiResponse
        }

        var startDate = ""
        var endDate = ""
        // When isDateWise is false or absent, any dates sent are ignored and the undated queries
        // run.
        if (postData.has("isDateWise") && postData.get("isDateWise") is Boolean && postData.getBoolean("isDateWise")) {
            if (postData.has("startDate") && postData.get("startDate") is String) {
                startDate = formatDate(postData.getString("startDate"), 0, 0)
            }
            if (postData.has("endDate") && postData.get("endDate") is String) {
                endDate = formatDate(postData.getString("endDate"), 23, 59)
            }
            if (startDate.isEmpty()) {
                apiResponse.success = false
                apiResponse.message = "Please provide valid start date."
                return apiResponse
            }
            if (endDate.isEmpty()) {
                apiResponse.success = false
                apiResponse.message = "Please provide valid end date."
                return apiResponse
            }
        }

        data.setProUser(settings().isPurchased)
        if (data.isProUser()) {
            if (startDate.isNotEmpty() && endDate.isNotEmpty()) {
                data.getReportModelList().addAll(repository().dao.getMessagesBetween(messageType, startDate, endDate, ArrayList<String>()))
            } else {
                data.getReportModelList().addAll(repository().dao.getMessages(messageType, ArrayList<String>()))
            }
        } else if (startDate.isNotEmpty() && endDate.isNotEmpty()) {
            data.getReportModelList().addAll(repository().dao.getLimitedMessagesBetween(messageType, startDate, endDate))
        } else {
            data.getReportModelList().addAll(repository().dao.getLimitedMessages(messageType))
        }

        apiResponse.data = data
        return apiResponse
    }

    /**
     * Takes the same inputs and pro rules as getMessageReport, but turns the rows into CSV text
     * with AppUtils.toCsv.
     */
    suspend fun getMessageReportCsv(postData: JSONObject): ApiResponse2 {
        val apiResponse = ApiResponse2()
        val messageType: Int
        val list = ArrayList<Any>()

        if (postData.has("type") && postData.get("type") is Int && postData.getInt("type") in 0..1) {
            messageType = postData.getInt("type")
        } else {
            apiResponse.success = false
            apiResponse.message = "Please select message type."
            return apiResponse
        }

        var startDate = ""
        var endDate = ""
        if (postData.has("isDateWise") && postData.get("isDateWise") is Boolean && postData.getBoolean("isDateWise")) {
            if (postData.has("startDate") && postData.get("startDate") is String) {
                startDate = formatDate(postData.getString("startDate"), 0, 0)
            }
            if (postData.has("endDate") && postData.get("endDate") is String) {
                endDate = formatDate(postData.getString("endDate"), 23, 59)
            }
            if (startDate.isEmpty()) {
                apiResponse.success = false
                apiResponse.message = "Please provide valid start date."
                return apiResponse
            }
            if (endDate.isEmpty()) {
                apiResponse.success = false
                apiResponse.message = "Please please valid end date."
                return apiResponse
            }
        }

        if (settings().isPurchased) {
            if (startDate.isNotEmpty() && endDate.isNotEmpty()) {
                list.addAll(repository().dao.getMessagesBetween(messageType, startDate, endDate, ArrayList<String>()))
            } else {
                list.addAll(repository().dao.getMessages(messageType, ArrayList<String>()))
            }
        } else if (startDate.isNotEmpty() && endDate.isNotEmpty()) {
            list.addAll(repository().dao.getLimitedMessagesBetween(messageType, startDate, endDate))
        } else {
            list.addAll(repository().dao.getLimitedMessages(messageType))
        }

        val csvOutput = AppUtils.toCsv(list)
        // Non-pro output gets an upgrade note appended; carriage returns are stripped in both
        // cases.
        apiResponse.data = (if (!settings().isPurchased) csvOutput + ",,,,Upgrade to pro for full report.,,,," else csvOutput).replace("\r", "")
        return apiResponse
    }

    // Parses a d/m/yyyy date and formats it at the given time of day; returns "" when invalid
    private fun formatDate(date: String, hourOfDay: Int, minute: Int): String {
        // Day and month need 1 or 2 digits and the year exactly 4; \d+? with matches() requires
        // the whole part to be digits. The calendar is lenient, so 31/2/2024 rolls over to 2 March
        // 2024 and 0/1/2024 gives 31 December 2023. Seconds and milliseconds are not set and keep
        // the values from the moment of the call.
        val parts = date.split("/")
        if (parts.size == 3) {
            val day = parts[0]
            val month = parts[1]
            val year = parts[2]
            if (day.isNotEmpty() && day.length <= 2 && month.isNotEmpty() && month.length <= 2 && year.length == 4) {
                if (Pattern.compile("\\d+?").matcher(day).matches() &&
                    Pattern.compile("\\d+?").matcher(month).matches() &&
                    Pattern.compile("\\d+?").matcher(year).matches()) {
                    val calendar = Calendar.getInstance()
                    calendar.set(Calendar.DAY_OF_MONTH, parts[0].toInt())
                    calendar.set(Calendar.MONTH, parts[1].toInt() - 1)
                    calendar.set(Calendar.YEAR, parts[2].toInt())
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                    calendar.set(Calendar.MINUTE, minute)
                    return dateFormatter.formatDate(calendar.time)
                }
            }
        }
        return ""
    }

    /**
     * Accepts exactly one colon with 1 or 2 digits on each side, hour 0 to 23 and minute 0 to 59.
     * "9:5" and "09:05" pass; "24:00", "9:60" and "9:05:00" fail.
     */
    private fun isValidTime(startTime: String): Boolean {
        val parts: Array<String> = startTime.split(":").toTypedArray()

        if (parts.isEmpty() || parts.size != 2) {
            return false
        }

        val hourText = parts[0]
        val minuteText = parts[1]
        if (1 <= hourText.length && hourText.length <= 2 && minuteText.isNotEmpty() && minuteText.length <= 2) {
            val p1: Pattern = Pattern.compile("\\d+?")
            val m1: Matcher = p1.matcher(hourText)
            if (m1.matches()) {
                val p2: Pattern = Pattern.compile("\\d+?")
                val m2: Matcher = p2.matcher(minuteText)
                return if (m2.matches()) {
                    val h = parts[0].toInt()
                    val m = parts[1].toInt()
                    h in 0..23 && m in 0..59
                } else false
            } else return false
        } else {
            return false
        }
    }

    /**
     * 32 bytes from SecureRandom give 64 lowercase hex characters; %02x prints a negative byte as
     * its unsigned value, so -1 becomes ff.
     */
    private fun newAuthKey(): String {
        val bytes = ByteArray(32)
        SecureRandom().nextBytes(bytes)
        return bytes.joinToString("") { "%02x".format(it) }
    }

    /**
     * Trims, then deletes every match of the pattern; the pattern names what to remove, so [^\d.]
     * keeps digits and dots.
     */
    private fun digitsOnly(string: String, pattern: String): String {
        val value = string.trim()
        val p = Pattern.compile(pattern)
        val m = p.matcher(value)
        return m.replaceAll("")
    }

    /**
     * Required by ComponentCallbacks; the handler does nothing on configuration changes or low
     * memory.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        //BlankBlock
    }

    override fun onLowMemory() {
        //BlankBlock
    }

    /**
     * Accessor over the lazy field; the first call triggers the lookup.
     */
    fun settings() : AppPreferences {
        return settings
    }

    /**
     * Accessor over the lazy repository field, resolved on first call like settings().
     */
    fun repository() : AutoReplyRepository {
        return repository
    }

    companion object {
        /** The routing step as FetchLambda runs it. */
        @JvmStatic
        suspend fun routeRequest(handler: WebRequestHandler, session: IHTTPSession, requestPath: String): Response =
            handler.routeRequest(session, requestPath)

        /**
         * Trims before decoding. + becomes a space and %XX sequences are read as UTF-8 bytes, so
         * "caf%C3%A9+au+lait" decodes to "café au lait". A malformed escape, such as a lone %,
         * makes URLDecoder throw IllegalArgumentException.
         */
        @JvmStatic
        fun urlDecode(data: String): String {
            return URLDecoder.decode(
                data.trim(),
                "UTF-8"
            )
        }
    }
}
