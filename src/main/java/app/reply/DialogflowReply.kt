/*
 * Asks a Dialogflow agent for a reply to a received message and, when text comes back, sends that
 * text as the rule's reply. onPreExecute builds a sessions client from the rule's service-account
 * JSON, along with a session named after the chat. doInBackground uses both lateinit fields, so it
 * must run after that setup. Setup failures are swallowed and only show up later as an error in
 * doInBackground, which then returns null. The client, if it was built, is closed when
 * doInBackground finishes.
 */
package app.reply

import android.service.notification.StatusBarNotification
import android.util.Log
import app.api.ServerAddresses
import app.reflect.Exceptions
import com.google.api.gax.core.FixedCredentialsProvider
import com.google.auth.oauth2.GoogleCredentials
import com.google.auth.oauth2.ServiceAccountCredentials
import com.google.cloud.dialogflow.v2.DetectIntentRequest
import com.google.cloud.dialogflow.v2.DetectIntentResponse
import com.google.cloud.dialogflow.v2.QueryInput
import com.google.cloud.dialogflow.v2.SessionName
import com.google.cloud.dialogflow.v2.SessionsClient
import com.google.cloud.dialogflow.v2.SessionsSettings
import com.google.cloud.dialogflow.v2.TextInput
import com.prilavex.autoreply.models.MessageRuleModel
import com.prilavex.autoreply.models.ReceiveMessageModel
import java.io.ByteArrayInputStream
import java.nio.charset.Charset
import java.util.ArrayList

internal class DialogflowReply(
    private val rule: MessageRuleModel,
    private val message: ReceiveMessageModel,
    private val notification: StatusBarNotification
) : Exceptions() {

    private lateinit var sessionsClient: SessionsClient
    private lateinit var session: SessionName

    override fun onPreExecute() {
        try {
            val credentials = GoogleCredentials.fromStream(
                ByteArrayInputStream(
                    rule.dfCredential.toByteArray(Charset.forName("UTF-8"))
                )
            )

            // The cast throws if the JSON is not a service-account key, and the empty catch then
            // leaves both fields unset. The key's project id becomes the session's project.
            val serviceAccountCredentials = credentials as ServiceAccountCredentials

            // The address of the Dialogflow server comes from its setting (Google's by default).
            val sessionsSettings = ServerAddresses.dialogflow(SessionsSettings.newBuilder())
                .setCredentialsProvider(FixedCredentialsProvider.create(serviceAccountCredentials))
                .build()

            sessionsClient = SessionsClient.create(sessionsSettings)

            // The session id is the group name for group messages and the conversation name
            // otherwise, with spaces removed. For example, " Team Chat " becomes "TeamChat", so
            // messages from the same chat share one session.
            session = SessionName.of(
                serviceAccountCredentials.projectId,
                (if (message.fromGroup) message.groupName else message.converName)
                    .trim().replace(" ", "", false)
            )
        } catch (e: Exception) {
        }
    }

    override suspend fun doInBackground(vararg params: Void?): Any? {
        try {
            // With dfWithTitle the sender's name is put in front: sender "X" with text " hi "
            // gives "X: hi".
            val messageText = if (rule.dfWithTitle)
                message.converName + ": " + message.messageText.trim()
            else message.messageText.trim()

            val queryInput = QueryInput.newBuilder()
                .setText(
                    TextInput.newBuilder()
                        .setText(messageText)
                        .setLanguageCode(rule.dfLanguage)
                )
                .build()

            val response: DetectIntentResponse? = sessionsClient.detectIntent(
                DetectIntentRequest.newBuilder()
                    .setSession(session.toString())
                    .setQueryInput(queryInput)
                    .build()
            )

            if (response != null) {
                try {
                    val messages = ArrayList<String>()

                    // Only the first text of each fulfillment message is used. Entries with no
                    // text, or only whitespace, are skipped.
                    for (m in response.queryResult.fulfillmentMessagesList) {
                        if (m.text.textCount == 0) continue
                        val text = m.text.getText(0)
                        if (text.trim().isNotEmpty()) {
                            messages.add(text)
                        }
                    }

                    // The rule's stored reply list is overwritten in place before the rule goes to
                    // the notifier. Nothing is sent when no usable text came back.
                    if (messages.isNotEmpty()) {
                        rule.replyMessages!!.clear()
                        rule.replyMessages!!.addAll(messages)
                        ObjectPool.notifier.send(rule, message, notification)
                    }
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
            Log.e("Error", e.message.toString())
            // Null marks a failed run. The 0 returned below marks a completed run, whether or not
            // a reply was sent.
            return null
        } finally {
            // isInitialized covers the case where onPreExecute failed before the client was
            // created.
            if (::sessionsClient.isInitialized) sessionsClient.close()
        }
        return 0
    }
}
