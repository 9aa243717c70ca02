/*
 * Listens to every notification the system posts and turns matching ones into a
 * ReceiveMessageModel holding sender, group, number, text, time and image. onNotificationPosted
 * routes by package name or tag to one of two parsers; both are synchronized on the service, build
 * the model, then hand it to handleWhatsAppMessage or handleAutoReplyMessage on a GlobalScope
 * coroutine outside that lock. The service also keeps an ongoing foreground notification. It is
 * shown in onCreate and rebuilt whenever an AutoReplyStatusEvent arrives over EventBus;
 * registration happens in onCreate and is undone in onDestroy. Parse failures are caught and
 * dropped without being reported.
 */
package com.prilavex.autoreply.notification

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.prefs.AppPreferences
import com.prilavex.autoreply.R
import com.prilavex.autoreply.models.ReceiveMessageModel
import com.prilavex.autoreply.ui.splash.SplashActivity
import events.AutoReplyStatusEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.get
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.provider.Settings
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NotificationService : NotificationListenerService() {

    /**
     * Resolved from Koin on first access; SYNCHRONIZED mode makes concurrent first reads from the
     * listener and main threads share a single instance.
     */
    private val settingsHolder = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<AppPreferences>() }
    val settings: AppPreferences by settingsHolder
    /**
     * Both builder and notification are assigned only in startForegroundNotification, so reading
     * them before its first successful run throws UninitializedPropertyAccessException.
     */
    lateinit var mNotification: Notification
    lateinit var mBuilder: NotificationCompat.Builder

    /**
     * Accepts only notifications with a tag and at least two actions. A null actions array throws
     * inside the outer try and the notification is silently dropped.
     */
    @Synchronized
    fun handleWhatsAppNotification(sbn: StatusBarNotification, packageName: String) {
        try {
            val tag = sbn.tag ?: return

            if (sbn.notification.actions.size >= 2) {

                // A tag whose last '@' sits at index 0 to 2 is rejected. For example, "ab@x" has
                // its last '@' at 2 and returns, while "12345@x" has it at 5 and goes on;
                // parseGroupTag applies the same threshold.
                if (tag.contains("@") && tag.lastIndexOf('@') < 3) {
                    return
                }

                val receiveMessage = ReceiveMessageModel()
                receiveMessage.packageName = packageName
                if (sbn.notification.largeIcon != null) {
                    receiveMessage.bitmap = sbn.notification.largeIcon
                }
                try {
                    // A tag containing '@' is read as an id@domain form by parseGroupTag; any
                    // other tag goes to parseSenderTitle, which keeps the tag as mgt and reads the
                    // names from the title.
                    if (tag.contains("@")) {
                        parseGroupTag(tag, receiveMessage, sbn)
                    } else {
                        parseSenderTitle(tag, receiveMessage, sbn)
                    }
                } catch (ignored: Exception) {
                }

                try {
                    receiveMessage.time = sbn.notification.`when`
                } catch (ignored: Exception) {
                }

                try {
                    val contentText =
                        sbn.notification.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString()?.trim()
                    if (contentText != null) {
                        receiveMessage.messageText = contentText
                        // The camera emoji is checked first, so text containing both emojis gets
                        // codeTwo; text with neither gets type 0.
                        if (contentText.contains("📷", ignoreCase = true)) {
                            receiveMessage.messageType = receiveMessage.codeTwo
                        } else if (contentText.contains("🎤", ignoreCase = true)) {
                            receiveMessage.messageType = receiveMessage.codeOne
                        } else {
                            receiveMessage.messageType = 0
                        }
                    }
                    // This is placed after the text in the same try: when the picture extra is
                    // missing, the cast to non-null Bitmap throws, but messageText and messageType
                    // are already set and bitmap keeps the large icon.
                    receiveMessage.bitmap =
                        sbn.notification.extras.get("android.picture") as Bitmap
                } catch (ignored: Exception) {
                }

                // The handoff runs on a background dispatcher after the synchronized method
                // returns, so the lock covers only parsing and not message handling.
                GlobalScope.launch {
                    handleWhatsAppMessage(this@NotificationService, receiveMessage, sbn)
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Handles notifications posted by this app's own package, and only those with a plain String
     * title that is non-empty, differs from the app name ignoring case, and has exactly one
     * action. A null actions array counts as zero actions.
     */
    @Synchronized
    fun handleAutoReplyNotification(sbn: StatusBarNotification, packageName: String) {
        try {
            val title: Any = sbn.notification.extras.get(Notification.EXTRA_TITLE) ?: ""

            // A styled CharSequence title is not a String, so such notifications return here even
            // when their text is readable.
            if (title !is String)
                return

            if (title.isEmpty() || title.equals(getString(R.string.app_name), ignoreCase = true))
                return

            if ((sbn.notification?.actions?.size ?: 0) != 1)
                return

            val receiveMessage = ReceiveMessageModel()
            receiveMessage.packageName = packageName
            if (sbn.notification.largeIcon != null) {
                receiveMessage.bitmap = sbn.notification.largeIcon
            }
            try {
                receiveMessage.time = sbn.notification.`when`
            } catch (ignored: Exception) {
            }


            // mgt and fromGroup change only when the extra is a String; fromGroup is true only for
            // that exact fixed value, and any other string leaves it false.
            val type = sbn.notification.extras.get("MESSAGE_TYPE_ID")
            if (type is String) {
                receiveMessage.mgt = type
                receiveMessage.fromGroup = type == "2131362757"
            }

            // This path has no separate sender, so the title is stored as both conversation and
            // group name.
            receiveMessage.converName = title
            receiveMessage.groupName = title


            try {
                val contentText =
                    sbn.notification.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString()?.trim()
                if (contentText != null) {
                    receiveMessage.messageText = contentText
                }
                // As in the other handler, a missing picture makes the cast throw after the text
                // is already stored, and the large icon stays.
                receiveMessage.bitmap =
                    sbn.notification.extras.get("android.picture") as Bitmap
            } catch (ignored: Exception) {
            }

            GlobalScope.launch {
                handleAutoReplyMessage(this@NotificationService, receiveMessage, sbn)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * The two package-name branches require isEnabled, but the tag-based branches below run
     * whatever that setting says. Order matters: a tag containing "com.whatsapp.w4b" also contains
     * "com.whatsapp", so the first tag branch excludes it explicitly to let the next branch assign
     * the right package.
     */
    override fun onNotificationPosted(sbn: StatusBarNotification) {
        try {
            val packageName = sbn.packageName
            val tag = sbn.tag ?: ""

            if (settings.isEnabled && (packageName.equals("com.whatsapp", ignoreCase = true)
                        || packageName.equals("com.whatsapp.w4b", ignoreCase = true)
                        || packageName.equals("com.gbwhatsapp", ignoreCase = true)
                        || packageName.equals("com.gbwhatsapp3", ignoreCase = true))
            ) {
                handleWhatsAppNotification(sbn, packageName)
            } else if (settings.isEnabled && packageName.equals("com.prilavex.autoreply", ignoreCase = true)) {
                handleAutoReplyNotification(sbn, packageName)
            } else if (tag.contains("com.whatsapp", ignoreCase = true) && !tag.contains(
                    "com.whatsapp.w4b",
                    ignoreCase = true
                )
            ) {
                handleWhatsAppNotification(sbn, "com.whatsapp")
            } else if (tag.contains("com.whatsapp.w4b", ignoreCase = true)) {
                handleWhatsAppNotification(sbn, "com.whatsapp.w4b")
            } else if (tag.contains("com.gbwhatsapp", ignoreCase = true)) {
                handleWhatsAppNotification(sbn, "com.gbwhatsapp")
            } else if (tag.contains("com.gbwhatsapp3", ignoreCase = true)) {
                handleWhatsAppNotification(sbn, "com.gbwhatsapp3")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * startForegroundNotification catches its own exceptions, so EventBus registration is still
     * reached; the isRegistered guard stops a second registration from throwing if onCreate runs
     * again on the same instance.
     */
    override fun onCreate() {
        super.onCreate()
        try {
            startForegroundNotification()
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (ignored: Exception) {

        }
    }

    /**
     * Any exception from unregistering, such as when registration never happened, is ignored.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            EventBus.getDefault().unregister(this)
        } catch (ignored: Exception) {

        }
    }

    /**
     * Delivered on the main thread; each status event re-runs the full enable check, so turning
     * auto-reply off removes the foreground notification and turning it on shows it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(refreshServiceNotificationEvent: AutoReplyStatusEvent) {
        startForegroundNotification()
    }

    /**
     * Works in two phases. First, the notification is removed and the method returns if the
     * setting is off, the secure setting is null, or the setting does not list this service's
     * class name. If reading the setting throws, that check is skipped and the notification is
     * still built.
     */
    fun startForegroundNotification() {
        try {
            val enabledNotificationListeners: String? =
                Settings.Secure.getString(contentResolver, "enabled_notification_listeners")
            if (!settings.isEnabled || enabledNotificationListeners == null || !enabledNotificationListeners.contains(
                    "com.prilavex.autoreply.notification.NotificationService"
                )
            ) {
                stopForeground(true)
                return
            }
        } catch (ignored: Exception) {
        }
        try {
            // Channels exist only from API 26 on; IMPORTANCE_MIN keeps the ongoing notification
            // quiet and low in the shade.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                // This channel id matches the literal used by the builder only while packageName
                // is "com.prilavex.autoreply". Recreating an existing channel updates its name
                // and description but not its importance.
                val notificationChannel = NotificationChannel(
                    packageName + "_mute",
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_MIN
                )
                notificationChannel.description = getString(R.string.app_name)
                notificationManager.createNotificationChannel(notificationChannel)
            }
            // On versions before API 26, NotificationCompat ignores the channel id.
            mBuilder = NotificationCompat.Builder(this, "com.prilavex.autoreply_mute")

            val notificationIntent = Intent(this, SplashActivity::class.java)
            // API 31 and later require an explicit mutability flag, so FLAG_IMMUTABLE is added
            // only there. FLAG_UPDATE_CURRENT with request code 0 reuses a single PendingIntent
            // and refreshes its extras on every rebuild.
            val pendingIntent = PendingIntent.getActivity(
                this,
                0,
                notificationIntent,
                (if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else 0) or
                        PendingIntent.FLAG_UPDATE_CURRENT
            )
            mBuilder.setContentIntent(pendingIntent)
            mBuilder.setOngoing(true)
            mBuilder.setColor(Color.WHITE)
            mBuilder.setAutoCancel(false)
            mBuilder.setContentTitle(getString(R.string.auto_reply_running))
            mBuilder.setContentText(getString(R.string.app_notification_text))
            mBuilder.setSmallIcon(R.drawable.ic_notification_logo)
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.logo))
            // Because the first phase returns when isEnabled is false, the else branch runs only
            // if that check threw or the setting changed between the two reads.
            if (settings.isEnabled) mNotification =
                mBuilder.build() else {
                mBuilder.setPriority(NotificationManagerCompat.IMPORTANCE_NONE)
                mNotification = mBuilder.build()
            }
            // Before API 26 there is no channel, so lights are set directly on the notification.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                mNotification.defaults = Notification.DEFAULT_LIGHTS
            }
            // The id is always 1, so repeated calls replace the shown notification instead of
            // adding new ones.
            startForeground(1, mNotification)
        } catch (e: java.lang.Exception) {
        }
    }

    companion object {

        /**
         * Fills mgt, number, names and the group flag from the notification title. The title falls
         * back from EXTRA_TITLE to EXTRA_TITLE_BIG, then EXTRA_SUB_TEXT, then "". On API 26 and
         * later a blank title is replaced by the shortcut id, keeping only the text after its last
         * '@'.
         */
        @JvmStatic
        fun parseSenderTitle(
            tagPrevious: String, receiveMessage: ReceiveMessageModel, sbn: StatusBarNotification
        ) {
            try {
                receiveMessage.mgt = tagPrevious
                var title = sbn.notification.extras.getCharSequence(
                    Notification.EXTRA_TITLE
                ) ?: ((sbn.notification.extras.getCharSequence(
                    Notification.EXTRA_TITLE_BIG
                )
                        ?: (sbn.notification.extras.getCharSequence(Notification.EXTRA_SUB_TEXT)) ?: ""))
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (title.toString().trim().isEmpty()) {
                        title = sbn.notification.shortcutId
                        if (title.toString().contains("@")) {
                            title = title.toString().split("@").last()
                        }
                    }
                }

                val n = sbn.notification.extras
                // The group path runs only when the isGroupConversation extra is present. Its cast
                // to Boolean throws for any other type, and the outer catch then leaves only mgt
                // set.
                if (title != null && n.get("android.isGroupConversation") != null) {
                    val titleSamllGroup = n.get("android.isGroupConversation") as Boolean
                    receiveMessage.fromGroup = titleSamllGroup

                    // Splitting on ':' puts the group part first and the sender last. For example,
                    // "Family (3 messages): Ann" gives number "Family (3 messages)" and converName
                    // "Ann"; a title with no ':' fills both fields with the whole title.
                    val splitNumbers = title.toString().split(":")
                    receiveMessage.number = splitNumbers.get(0).trim()
                    receiveMessage.converName = if (splitNumbers.size > 1) {
                        splitNumbers.last().trim()
                    } else {
                        splitNumbers.get(0).trim()
                    }

                    // All parts except the last are rejoined, and a final "(" chunk of exactly two
                    // space-separated words is dropped. "Family (3 messages)" splits into "Family
                    // " and "3 messages)", whose two words are dropped, leaving "Family". "Team
                    // (A)" keeps its one-word chunk and stays "Team (A)".
                    if (receiveMessage.fromGroup) {
                        var countName = splitNumbers[0]
                        try {
                            if (splitNumbers.size >= 2) {
                                countName = splitNumbers.subList(0, splitNumbers.size - 1)
                                    .joinToString(":")
                                val s = countName.split("(")
                                countName = if (s.size >= 2 && s.last().split(" ").size == 2) {
                                    s.subList(0, s.size - 1).joinToString("(")
                                } else {
                                    s.joinToString("(")
                                }
                            }
                        } catch (ignored: Exception) {
                        }

                        receiveMessage.groupName = countName.trim()
                    }
                } else if (title != null && title.contains(" @ ")) {
                    val t = title.indexOf("@")
                    receiveMessage.converName = title.substring(0, t)
                    receiveMessage.groupName = title.substring(t + 1)
                    receiveMessage.fromGroup = true
                } else {
                    receiveMessage.converName = title.toString()
                }
            } catch (ignored: Exception) {
            }
        }

        /**
         * Does nothing unless the tag's last '@' is at index 3 or beyond; otherwise it takes the
         * title with the same fallbacks as parseSenderTitle.
         */
        @JvmStatic
        fun parseGroupTag(
            tagPrevious: String, receiveMessage: ReceiveMessageModel, sbn: StatusBarNotification
        ) {
            try {
                if (tagPrevious.lastIndexOf('@') >= 3) {
                    receiveMessage.mgt = tagPrevious
                    var title = sbn.notification.extras.getCharSequence(
                        Notification.EXTRA_TITLE
                    ) ?: ((sbn.notification.extras.getCharSequence(
                        Notification.EXTRA_TITLE_BIG
                    ) ?: (sbn.notification.extras.getCharSequence(Notification.EXTRA_SUB_TEXT)) ?: ""))

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (title.toString().trim().isEmpty()) {
                            title = sbn.notification.shortcutId
                            if (title.toString().contains("@")) {
                                title = title.toString().split("@").last()
                            }
                        }
                    }


                    if (tagPrevious.contains("@g.us", ignoreCase = true)) {
                        receiveMessage.fromGroup = true
                        receiveMessage.number = tagPrevious.substring(
                            0, tagPrevious.indexOf("-").takeIf { it >= 0 } ?: tagPrevious.lastIndexOf('@'))
                        if (title != null) {
                            // The group name is cleaned with the same ':' and '(' rules as in
                            // parseSenderTitle: "Family (2 messages): Ann" becomes "Family", and a
                            // title with no ':' is kept whole. The result is stored as both group
                            // and conversation name.
                            var countName = title.toString()
                            try {
                                val splitNumbers = countName.split(":")
                                if (splitNumbers.size >= 2) {
                                    countName = splitNumbers.subList(0, splitNumbers.size - 1).joinToString (":")
                                    val s = countName.split("(")
                                    countName = if (s.size >= 2 && s.last().split(" ").size == 2) {
                                        s.subList(0, s.size - 1).joinToString("(")
                                    } else {
                                        s.joinToString("(")
                                    }
                                }
                            } catch (ignored: Exception) {
                            }
                            receiveMessage.groupName = countName.trim()
                            receiveMessage.converName = countName.trim()
                        }
                    } else {
                        // Any other tag is a one-to-one chat. number is the text before the last
                        // '@', so "5551234@x" gives "5551234", and the untrimmed title becomes the
                        // conversation name.
                        receiveMessage.fromGroup = false
                        receiveMessage.number =
                            tagPrevious.substring(0, tagPrevious.lastIndexOf('@'))
                        if (title != null) {
                            receiveMessage.converName = title.toString()
                        }
                    }
                }
            } catch (ignored: Exception) {
            }
        }

    }
}
