/*
 * Both entry points pass the parsed message and its StatusBarNotification to the shared
 * NotificationHandlerHolder.handler's handleIncoming. They differ only in the last flag: false for
 * a messaging app's chat and true for the test notification.
 */
package com.prilavex.autoreply.notification

import android.service.notification.StatusBarNotification
import app.reply.notification.NotificationHandlerHolder
import com.prilavex.autoreply.models.ReceiveMessageModel

/** A chat message parsed from a messaging app's notification: answered by the rules of that app. */
suspend fun handleWhatsAppMessage(service: NotificationService, message: ReceiveMessageModel, sbn: StatusBarNotification) {
    NotificationHandlerHolder.handler.handleIncoming(message, sbn, false)
}

/** The test notification of the test-rule screen: answered by every active rule. */
suspend fun handleAutoReplyMessage(service: NotificationService, message: ReceiveMessageModel, sbn: StatusBarNotification) {
    NotificationHandlerHolder.handler.handleIncoming(message, sbn, true)
}
