package app.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.greenrobot.eventbus.EventBus as MessageBus
import events.BroadcastEvent

/** Posts a [BroadcastEvent] to the message bus for every received broadcast. */
class EventReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The intent is ignored. Every broadcast posts the same BroadcastEvent value.
        val event = BroadcastEvent
        MessageBus.getDefault().post(event)
    }
}
