/*
 * Handles an inline reply typed into the test notification. It appends the reply to the
 * notification's conversation and reposts the notification under the same id. It then posts a
 * TestRuleReceiveMessage on EventBus, and the subscriber in TestRuleFragment adds it to the reply
 * list. Since the builder is held statically in SqlPlaceholders, the conversation built on one
 * reply is the starting point for the next.
 */
package com.prilavex.autoreply.ui.testrule

import android.app.RemoteInput
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.graphics.drawable.IconCompat
import com.prilavex.autoreply.R
import events.TestRuleReceiveMessage
import notifications.SqlPlaceholders
import org.greenrobot.eventbus.EventBus
import com.prilavex.autoreply.ui.testrule.ReceiveTestMessageModel as TestMessage
import app.util2.AppUtils

class TestRuleReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val remoteInput =
            if (intent != null) RemoteInput.getResultsFromIntent(intent) else null
        if (remoteInput != null) {
            val inputString = remoteInput.getCharSequence("key_text_reply")
            if (context != null) {
                // The !! cannot fail here, because remoteInput is non-null only when intent was
                // non-null. A missing id extra gives 0.
                val notificationId =
                    intent!!.getIntExtra("KEY_INTENT_NOTIFICATION_ID", 0)
                // The builder is created once and reused for every reply to the test notification
                if (SqlPlaceholders.notificationBuilder == null) {
                    SqlPlaceholders.notificationBuilder = NotificationCompat.Builder(context, context.packageName)
                }
                val builder = SqlPlaceholders.notificationBuilder
                if (builder != null) {
                    builder.setChannelId(context.packageName + "_mute")
                    val builtNotification = builder.build()
                    // Building and then extracting reads back the MessagingStyle already on the
                    // shared builder, so earlier messages are kept and the new one is added after
                    // them.
                    val notificationStyleReflected =
                        NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(builtNotification)
                    if (notificationStyleReflected != null) {
                        val presence = System.currentTimeMillis()
                        val user = context.getString(R.string.str_toolbar_title_test_rule)

                        val icon = IconCompat.createWithResource(
                            context.resources, context.packageName, R.drawable.ic_person
                        )
                        val person = Person.Builder()
                            .setName(user)
                            .setIcon(icon)
                            .setKey("PERSON_KEY_REPLAY")
                            .setBot(false)
                            .setImportant(false)
                            .build()
                        val notifMessage = NotificationCompat.MessagingStyle.Message(inputString, presence, person)
                        notificationStyleReflected.addMessage(notifMessage)
                    }
                    // If the builder had no MessagingStyle yet, the extracted style is null and no
                    // message is added on this reply.
                    builder.setStyle(notificationStyleReflected)
                    val notification = builder.build()
                    // Notifying with the same id updates the existing notification in place
                    // instead of adding a new one.
                    NotificationManagerCompat.from(context).notify(notificationId, notification)
                }

                // A null reply becomes an empty title, and the body is the current time from
                // AppUtils.
                val title = inputString?.toString() ?: ""
                val textBody = AppUtils.currentTime()

                val replyText = TestMessage(title, textBody)
                val message = TestRuleReceiveMessage(replyText)
                EventBus.getDefault().post(message)
            }
        }
    }
}
