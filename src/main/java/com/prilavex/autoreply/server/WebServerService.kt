/*
 * Runs a foreground service that hosts an HTTP request handler and a socket server on the device's
 * Wi-Fi or hotspot address. Each start command shows the notification with the server URL, stores
 * a fresh six-digit passcode and auth key in shared preferences, and replaces busy ports with free
 * ones. It then checks the network, starts both servers and registers a Wi-Fi state receiver. The
 * companion fields `running`, `url` and `defaultPort` hold state that other code reads. EventBus
 * events rebuild the notification or push JSON refresh messages to socket clients, and `onDestroy`
 * stops the servers and unregisters everything.
 */
package com.prilavex.autoreply.server

import android.app.PendingIntent
import android.app.Service
import android.content.ComponentCallbacks
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.IBinder
import android.widget.Toast
import androidx.core.app.NotificationCompat
import com.google.gson.GsonBuilder
import com.prilavex.autoreply.AppAutoReply
import com.prilavex.autoreply.R
import com.prilavex.autoreply.ui.splash.SplashActivity
import events.AnalyticsUpdatedEvent
import events.RefreshWebEvent
import events.RefreshWebNotificationEvent
import events.WebServerStartFailedEvent
import events.WebServerStatusChangedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.get
import app.prefs.AppPreferences
import util.Utils
import app.autoreply.model.RefreshConfig
import app.autoreply.model.RefreshState
import webserver.MessageSocketServer
import app.services.WebRequestHandler
import webserver.WifiStateReceiver
import java.lang.reflect.Method
import java.net.InetSocketAddress
import java.net.NetworkInterface
import java.net.ServerSocket
import java.security.SecureRandom
import java.util.Collections
import kotlin.random.asKotlinRandom

class WebServerService : Service(), ComponentCallbacks {
    /**
     * Resolved from the Koin container on first access; the synchronized lazy runs that lookup
     * only once even if threads race.
     */
    private val prefsLazy: AppPreferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AppPreferences>()
    }
    /**
     * HTTP port; onStartCommand swaps it for an OS-assigned port when it cannot be bound, and it
     * is the port shown in `url`.
     */
    private var webPort = 9999
    private var webRequestHandler: WebRequestHandler? = null
    private var messageSocketClient: MessageSocketServer? = null
    private var eventReceiver: WifiStateReceiver? = null

    companion object {
        /**
         * Socket server port; because it lives in the companion, a replacement port chosen by one
         * start keeps being used by later starts.
         */
        var defaultPort: Int = 8888
        /**
         * Set true in onCreate, before any server starts, and false in onDestroy.
         */
        var running: Boolean = false
        var url: String = ""

        /** The name the web screen reads [running] under. */
        val isRunning: Boolean get() = running
    }

    /**
     * Calling startForeground again with the same id replaces the visible notification, so repeat
     * calls just refresh the URL text.
     */
    private fun startForegroundNotification() {
        var addr = "0.0.0.0"

        // Use the first non-loopback IPv4 address, otherwise fall back to 0.0.0.0
        try {
            outer@ for (intf in Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (inetAddress in Collections.list(intf.inetAddresses)) {
                    if (!inetAddress.isLoopbackAddress) {
                        val hostAddress = inetAddress.hostAddress!!
                        if (hostAddress.indexOf(':') < 0) {
                            addr = hostAddress
                            break@outer
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            // Ignore
        }

        url = "http://".plus(addr).plus(":").plus(webPort)
        val notificationIntent =
            Intent(this, SplashActivity::class.java)
        // From Android 12 (S) a PendingIntent must state its mutability, hence FLAG_IMMUTABLE
        // there.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, notificationIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notificationBuilder = NotificationCompat.Builder(this, packageName)
            .setSmallIcon(R.drawable.round_mobile_white_24dp)
            .setContentTitle(
                getString(R.string.app_name).plus(
                    " Web Running"
                )
            )
            .setContentText(url)
            .setTicker("")
            .setContentIntent(pendingIntent)
            .setSound(null)
        val notification = notificationBuilder.build()
        startForeground(6666, notification)
        // Posted after `url` is set so listeners read the new address.
        EventBus.getDefault().post(WebServerStatusChangedEvent)
    }


    /**
     * Null-safe, so it also works before any server exists; onStartCommand calls it first to drop
     * servers left from an earlier start.
     */
    private fun stopServer() {
        messageSocketClient?.stop()
        webRequestHandler?.stop()
    }

    override fun onCreate() {
        super.onCreate()
        running = true
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared before the status event below is posted, so listeners see the server as stopped.
        running = false
        try {
            stopServer()
            EventBus.getDefault().post(WebServerStatusChangedEvent)
            // Only set once a start command passed the network check, hence the null check.
            eventReceiver?.let { unregisterReceiver(it) }
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
        }

    }

    @Subscribe
    fun onEvent(event: RefreshWebNotificationEvent) {
        startForegroundNotification()
    }

    override fun onBind(p0: Intent?): IBinder? {
        return null
    }

    /**
     * START_NOT_STICKY tells the system not to recreate the service after it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForegroundNotification()
        //Generate passcode for this service
        val allowedChars: Array<Char> = ('0'..'9').toList().toTypedArray()
        val secureRandom = SecureRandom().asKotlinRandom()

        // Six characters drawn from '0'..'9' with SecureRandom, e.g. "048213"; leading zeros
        // survive because the result is a string.
        val passcode = (1..6).map { allowedChars.random(secureRandom) }.joinToString("")

        prefsLazy.sharedPreferences.edit().putString("webserver_passcode", passcode).apply()

        prefsLazy.sharedPreferences.edit().putString("webserver_authkay", Utils.generateAuthKey(this)).apply()

        //Check if default port is available
        try {
            // Bind-and-close probe; if binding fails, port 0 asks the OS for any free port, and
            // 1994 is used only if that also fails.
            val socket = ServerSocket(defaultPort)
            socket.close()
        } catch (ex: Exception) {
            defaultPort = try {
                val socket1 = ServerSocket(0)
                val port1 = socket1.localPort
                socket1.close()
                port1
            } catch (ex2: Exception) {
                1994
            }
        }

        //Check if web server port is available
        try {
            val socket = ServerSocket(webPort)
            socket.close()
        } catch (ex: Exception) {
            webPort = try {
                val socket1 = ServerSocket(0)
                val port1 = socket1.localPort
                socket1.close()
                port1
            } catch (ex2: Exception) {
                1994
            }
            // The URL embeds webPort, so the notification is rebuilt after the port changes; a
            // defaultPort change does not affect it.
            startForegroundNotification()
        }


        //Check if service can start on this network
        val wifiManager =
            applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val connManager = getSystemService(
            CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        val mWifi = connManager.activeNetworkInfo
        // Passes only with an available, connected network reported as "WIFI" and Wi-Fi switched
        // on; anything else falls back to the hotspot check.
        if ((mWifi == null || !mWifi.isAvailable || !mWifi.isConnected || !wifiManager.isWifiEnabled || mWifi.typeName != "WIFI")) {
            val wifimanager =
                applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            var isWifiAPEnabled = false

            try {
                // isWifiApEnabled is not public WifiManager API, so it is looked up by reflection;
                // any failure leaves the flag false.
                val method: Method = wifimanager.javaClass.getDeclaredMethod("isWifiApEnabled")
                method.setAccessible(true)
                isWifiAPEnabled = method.invoke(wifimanager) as Boolean
            } catch (ignored: Throwable) {
            }

            // With neither Wi-Fi nor hotspot, the service stops and returns before any server or
            // receiver is created.
            if (!isWifiAPEnabled) {
                Toast.makeText(
                    AppAutoReply.instance!!,
                    AppAutoReply.instance!!.getString(R.string.error_communication_channel_open),
                    Toast.LENGTH_LONG
                ).show()
                stopSelf()
                EventBus.getDefault().post(WebServerStartFailedEvent)
                return START_NOT_STICKY
            }
        }

        val port1 = webPort
        val port2 = defaultPort
        try {
            stopServer()
            // Thrown into the catch below, so a zero port leaves both servers unstarted.
            if (port1 == 0 || port2 == 0) throw Exception()
            webRequestHandler = WebRequestHandler(port1)
            webRequestHandler?.start()

            messageSocketClient = MessageSocketServer(InetSocketAddress(port2))
            // The server gets a fresh empty client set before it starts.
            messageSocketClient?.clients = HashSet()
            messageSocketClient?.start()
        } catch (ex: Exception) {
        }


        val intentFilter = IntentFilter()
        // Raw action strings for WifiManager's Wi-Fi enabled-state and network-state broadcasts.
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED")
        intentFilter.addAction("android.net.wifi.STATE_CHANGE")

        eventReceiver = WifiStateReceiver()
        // Kept in a field so onDestroy can unregister it.
        registerReceiver(eventReceiver, intentFilter)

        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Removing the app's task from recents stops the service.
        stopSelf()
    }

    @Subscribe
    fun onEvent(event: RefreshWebEvent) {
        val refreshWeb = RefreshConfig()
        refreshWeb.setRefreshView(event.refreshView)

        val refreshConfigMessage = RefreshState()
        refreshConfigMessage.resetRefresh()
        refreshConfigMessage.setData(refreshWeb)

        if (messageSocketClient != null) {
            val data = GsonBuilder().create().toJson(refreshConfigMessage)
            messageSocketClient?.sendText(data)
        }
    }

    @Subscribe
    fun onEvent(event: AnalyticsUpdatedEvent) {
        // Re-posted as a RefreshWebEvent, which this service's own handler above receives and
        // forwards to socket clients as "refreshAnalyticsWeb".
        val event1 = RefreshWebEvent("refreshAnalyticsWeb")
        EventBus.getDefault().post(event1)
    }
}
