package events

/**
 * EventBus events of the web companion (WebServerService, AutoReplyWebFragment) and of the app
 * screens that push a refresh to the browser.
 */

/** The web server started or stopped, or its address changed; screens re-read its state. */
object WebServerStatusChangedEvent

/** The web server could not start (no Wi-Fi or hotspot). */
object WebServerStartFailedEvent

/** The name the web screen subscribes under. */
typealias WebServerEvent = WebServerStatusChangedEvent

/** The name the web screen subscribes under for a failed start. */
typealias ErrorOnStarEvent = WebServerStartFailedEvent

/** The network changed: the server's notification shows the address again. */
object RefreshWebNotificationEvent

/** Message counts changed; the browser's analytics view reloads. */
object AnalyticsUpdatedEvent

/**
 * Tells the browser (over the message socket) which of its views to reload, e.g.
 * "refreshRuleWeb", "refreshActiveStatusWeb", "refreshAnalyticsWeb".
 */
open class RefreshWebEvent(val refreshView: String)

/**
 * The form the app screens post after changing rules or the on/off state. EventBus delivers it to
 * RefreshWebEvent subscribers too (event inheritance).
 */
class RefreshStatusEvent(refreshView: String) : RefreshWebEvent(refreshView)

/** The auto-reply on/off state was set from outside the drawer switch (the web companion). */
class ActiveStateEvent(val isOn: Boolean)

/** The web companion asked for the upgrade screen. */
object UpgradeProEvent

/** A status was saved or deleted; the status lists reload. */
object StatusChangedEvent

/** A broadcast reached app.services.EventReceiver. */
object BroadcastEvent
