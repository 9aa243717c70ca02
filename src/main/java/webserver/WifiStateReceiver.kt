package webserver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import events.RefreshWebNotificationEvent
import org.greenrobot.eventbus.EventBus

/**
 * Registered by WebServerService while it runs: on a Wi-Fi state or connection change the device's
 * address may have changed, so the service rebuilds its notification with the current URL.
 */
class WifiStateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        EventBus.getDefault().post(RefreshWebNotificationEvent)
    }
}
