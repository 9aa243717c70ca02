package com.prilavex.autoreply.ai

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Process
import android.service.notification.StatusBarNotification
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import app.api.ServerAddresses
import app.autoreply.dao.AutoReplyRepository
import com.prilavex.autoreply.AppAutoReply
import com.prilavex.autoreply.AppTest
import com.prilavex.autoreply.R
import com.prilavex.autoreply.models.MessageRuleModel
import com.prilavex.autoreply.notification.NotificationService
import java.security.KeyPairGenerator
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.DialogflowServer
import standin.GeminiServer
import standin.LocalHttpServer
import standin.OpenAiServer

/**
 * A chat notification from WhatsApp, posted to the app's NotificationService as the system does,
 * is answered through the reply source of the matching rule: the request carries the
 * rule's settings and the message, and the reply sent through the notification's reply action is
 * what the server answered.
 */
@RunWith(RobolectricTestRunner::class)
class AiReplyTest : AppTest() {

    @Test
    fun gptRuleAsksTheServerAndRepliesWithItsAnswer() {
        OpenAiServer(setOf("sk-good")).start().use { server ->
            setting(ServerAddresses.OPENAI_KEY, server.url)
            addRule(MessageRuleModel().apply {
                gptEnabled = true; gptApiKey = "sk-good"; gptModel = "gpt-4o-mini"; gptTemperature = "0.5"
                gptTopP = "0.9"; gptFrequencyPenalty = "0.5"
                gptMaxTokens = "64"; gptErrorReply = "GPT is resting"; prompt = "You answer for a bakery."
            })
            // A plain rule for prices (reply option 2: contains); added later, it is tried before the GPT rule.
            addRule(MessageRuleModel().apply { receivedPatterns = arrayListOf("price"); replyMessages = arrayListOf("See our price list") }, 2)
            val chat = Chat(app)
            chat.post("Sam", "what time do you open?")
            assertEquals(listOf(OpenAiServer.reply("gpt-4o-mini", "what time do you open?")), chat.awaitReplies(1))

            val request = server.requests.single()
            assertEquals("Bearer sk-good", request.header("Authorization"))
            val body = request.json()
            assertEquals("gpt-4o-mini", body.getString("model"))
            assertEquals(0.5, body.getDouble("temperature"), 0.0)
            assertEquals(0.9, body.getDouble("top_p"), 0.0)
            assertEquals(0.5, body.getDouble("frequency_penalty"), 0.0)
            assertEquals(64, body.getInt("max_tokens"))
            val messages = body.getJSONArray("messages")
            // The rule's instructions for the AI go first, as the system message.
            assertEquals("system: You answer for a bakery.", messages.getJSONObject(0).let { it.getString("role") + ": " + it.getString("content") })
            val last = messages.getJSONObject(messages.length() - 1)
            assertEquals("user", last.getString("role"))
            assertEquals("what time do you open?", last.getString("content"))

            // Once the reply is stored (its "reply sent" notice shows), the next request holds the
            // instructions, the chat's earlier message and reply once each, then the new message.
            chat.awaitNotices(1)
            chat.post("Sam", "and the price?")
            assertEquals(OpenAiServer.reply("gpt-4o-mini", "and the price?"), chat.awaitReplies(3)[2])
            val next = server.requests[1].json().getJSONArray("messages")
            assertEquals(
                listOf("system: You answer for a bakery.", "user: what time do you open?", "assistant: " + OpenAiServer.reply("gpt-4o-mini", "what time do you open?"), "user: and the price?"),
                (0 until next.length()).map { next.getJSONObject(it).let { m -> m.getString("role") + ": " + m.getString("content") } }
            )
        }
    }

    @Test
    fun gptServerErrorGivesTheRuleFailureReply() {
        OpenAiServer(setOf("sk-good")).start().use { server ->
            setting(ServerAddresses.OPENAI_KEY, server.url)
            // Reply type 1 sends every reply: the server's error text (error texts are shown while
            // reply notifications are on), then the rule's failure reply.
            addRule(MessageRuleModel().apply {
                gptEnabled = true; gptApiKey = "sk-wrong"; gptModel = "gpt-4o"; gptErrorReply = "GPT is resting"; replyType = 1
                // Left from when it was a plain rule; not sent on a server error.
                replyMessages = arrayListOf("See our price list")
            })
            val chat = Chat(app)
            chat.post("Sam", "hello")
            assertEquals(listOf("Incorrect API key provided: sk-wrong.", "GPT is resting"), chat.awaitReplies(2))

            prefs().edit().putBoolean("isShowReplyNotification", false).commit()
            chat.post("Sam", "hello again")
            assertEquals("GPT is resting", chat.awaitReplies(3)[2])
        }
    }

    @Test
    fun webServerRuleSendsHeadersAndMessageAndRepliesWithEachAnswer() {
        val hook = object : LocalHttpServer() {
            override fun handle(request: Request): Answer {
                val body = request.json()
                val messages = org.json.JSONArray()
                    .put(JSONObject().put("message", "Hi " + body.getString("senderName")))
                    .put(JSONObject().put("message", "You said: " + body.getString("senderMessage")))
                return Answer(200, JSONObject().put("messages", messages))
            }
        }
        hook.start().use { server ->
            addRule(MessageRuleModel().apply {
                webServerEnabled = true; webServerUrl = server.url + "hook"; replyType = 1
                webServerHeaderKeys = arrayListOf("X-Token", "X-Empty", "X-Extra")
                webServerHeaderValues = arrayListOf("t-123", " ")
            })
            val chat = Chat(app)
            chat.post("Ann", "order 42 status")
            assertEquals(listOf("Hi Ann", "You said: order 42 status"), chat.awaitReplies(2))

            val request = server.requests.single()
            assertEquals("/hook", request.path)
            assertEquals("t-123", request.header("X-Token"))
            assertEquals(null, request.header("X-Empty"))
            assertEquals(null, request.header("X-Extra"))
            val body = request.json()
            assertEquals("com.whatsapp", body.getString("receiveMessageAppId"))
            assertEquals("order 42 status", body.getString("senderMesage"))
            assertEquals(false, body.getBoolean("isMessageFromGroup"))
        }
    }

    @Test
    fun geminiRuleReachesItsServerWithTheRuleSettings() {
        GeminiServer(setOf("g-key"), blockedWords = setOf("forbidden")).start().use { server ->
            setting(ServerAddresses.GEMINI_KEY, server.url)
            addRule(MessageRuleModel().apply {
                geminiEnabled = true; geminiApiKey = "g-key"; geminiModel = "gemini-1.5-flash"; prompt = "Be brief"
                geminiTemperature = "0.25"; geminiTopK = "12"; geminiTopP = "0.5"; geminiMaxTokens = "80"
                geminiPolicyViolationReply = "Not allowed here"; geminiErrorReply = "Gemini failed"
            })
            val chat = Chat(app)
            chat.post("Lee", "is it raining?")
            val replies = chat.awaitReplies(1)
            val request = server.requests.single()
            assertEquals("/v1beta/models/gemini-1.5-flash:generateContent", request.path)
            assertEquals("g-key", request.header("x-goog-api-key"))
            val body = request.json()
            val prompt = body.getJSONArray("contents").getJSONObject(0).getJSONArray("parts").getJSONObject(0).getString("text")
            assertTrue(prompt, prompt.startsWith("Be brief") && prompt.endsWith("is it raining?"))
            val config = body.getJSONObject("generationConfig")
            assertEquals(0.25, config.getDouble("temperature"), 1e-6)
            assertEquals(12, config.getInt("topK"))
            assertEquals(80, config.getInt("maxOutputTokens"))
            assertEquals(listOf(GeminiServer.reply("gemini-1.5-flash", prompt)), replies)

            // A prompt the server blocks gets the rule's policy-violation reply.
            chat.post("Lee", "something forbidden")
            assertEquals("Not allowed here", chat.awaitReplies(2)[1])
        }
    }

    @Test
    fun dialogflowRuleAsksTheAgentInTheSenderSession() {
        DialogflowServer().start().use { server ->
            setting(ServerAddresses.DIALOGFLOW_KEY, server.url)
            addRule(MessageRuleModel().apply {
                dfEnabled = true; dfWithTitle = true; dfLanguage = "de"; dfCredential = serviceAccount("shop-agent")
            })
            val chat = Chat(app)
            chat.post("Jo Ann", "Öffnungszeiten?")
            val replies = chat.awaitReplies(1)
            val request = server.requests.single()
            assertEquals("projects/shop-agent/agent/sessions/JoAnn", request.session)
            assertEquals("Jo Ann: Öffnungszeiten?", request.queryInput.text.text)
            assertEquals("de", request.queryInput.text.languageCode)
            assertEquals(listOf(DialogflowServer.reply(request.session, "Jo Ann: Öffnungszeiten?", "de")), replies)
        }
    }

    private fun prefs() = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)

    private fun setting(key: String, value: String) = prefs().edit().putString(key, value).commit()

    private fun addRule(rule: MessageRuleModel, option: Int = 0) = runBlocking {
        GlobalContext.get().get<AutoReplyRepository>().dao.insertRule(rule.apply { replyOption = option })
    }

    /** A Dialogflow service-account key of [project], with a fresh RSA key. */
    private fun serviceAccount(project: String): String {
        val key = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair().private
        val pem = "-----BEGIN PRIVATE KEY-----\n" + Base64.getMimeEncoder(64, "\n".toByteArray()).encodeToString(key.encoded) +
            "\n-----END PRIVATE KEY-----\n"
        return JSONObject().put("type", "service_account").put("project_id", project).put("private_key_id", "k1")
            .put("private_key", pem).put("client_email", "bot@$project.iam.gserviceaccount.com").put("client_id", "1")
            .put("token_uri", "https://oauth2.googleapis.com/token").toString()
    }
}

/**
 * One WhatsApp chat as the system shows it to the app's NotificationService: each message is a
 * notification with a read action and a reply action (RemoteInput); the app's replies are the
 * texts it puts into the reply action's broadcast.
 */
class Chat(private val app: AppAutoReply) {
    private val service: NotificationService = Robolectric.buildService(NotificationService::class.java).create().get()
    private var id = 0

    fun post(sender: String, text: String) {
        val time = System.currentTimeMillis() + id
        val intent = Intent(ACTION).setPackage(app.packageName)
        val pending = PendingIntent.getBroadcast(app, ++id, intent, PendingIntent.FLAG_MUTABLE)
        val reply = NotificationCompat.Action.Builder(0, "Reply", pending)
            .addRemoteInput(RemoteInput.Builder(KEY).setLabel("Reply").build()).build()
        val read = NotificationCompat.Action.Builder(0, "Mark as read", pending).build()
        val notification = NotificationCompat.Builder(app, app.packageName)
            .setSmallIcon(R.drawable.ic_notification_reply)
            .setContentTitle(sender).setContentText(text).setWhen(time)
            .addAction(read).addAction(reply)
            .extend(NotificationCompat.WearableExtender().addAction(reply))
            .build()
        @Suppress("DEPRECATION")
        val sbn = StatusBarNotification("com.whatsapp", "com.whatsapp", id, "4915100000$id@s.whatsapp.net",
            0, 0, 0, notification, Process.myUserHandle(), time)
        service.onNotificationPosted(sbn)
    }

    fun replies(): List<String> = shadowOf(app).broadcastIntents.filter { it.action == ACTION }
        .mapNotNull { RemoteInput.getResultsFromIntent(it)?.getCharSequence(KEY)?.toString() }

    /** Waits (20 s at most) until [count] replies were sent and answers them. */
    fun awaitReplies(count: Int): List<String> {
        val end = System.currentTimeMillis() + 20_000
        while (replies().size < count) {
            if (System.currentTimeMillis() > end) fail("expected $count replies, got " + replies())
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return replies()
    }

    /** Waits (20 s at most) until [count] "reply sent" notices are shown, the last step of storing a reply. */
    fun awaitNotices(count: Int) {
        val end = System.currentTimeMillis() + 20_000
        while (shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size < count) {
            if (System.currentTimeMillis() > end) fail("expected $count notices")
            Thread.sleep(50)
        }
    }

    companion object {
        const val ACTION = "test.REPLY"
        const val KEY = "reply_text"
    }
}
