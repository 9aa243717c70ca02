/*
 * Checks the report alert work and the home-screen widget against stored messages, running
 * WorkManager on a device clock the test can move forward. Before each test the WorkManager
 * singleton is rebuilt with a clock that adds the ahead offset, so laterBy can push both that
 * clock and the main looper's delayed tasks past a work's due time. receive writes messages and
 * replies straight through the repository. The tests then start MainActivity, the settings screen
 * or a boot broadcast, and poll with waitUntil until the notification, schedule or widget text
 * appears.
 */
package com.prilavex.autoreply.analytics

import android.Manifest
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.work.Clock
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.autoreply.dao.AutoReplyRepository
import com.prilavex.autoreply.AppTest
import com.prilavex.autoreply.R
import com.prilavex.autoreply.rules.buildMain
import com.prilavex.autoreply.rules.navController
import com.prilavex.autoreply.models.ReceiveMessageModel
import com.prilavex.autoreply.models.ReplyMessageModel
import com.prilavex.autoreply.ui.MainActivity
import com.prilavex.autoreply.widgetprovider.AutoReplyWidgetProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration
import java.util.Calendar

/** The daily report notification and the widget refreshed after boot. */
@RunWith(RobolectricTestRunner::class)
class ReportTest : AppTest() {

    /**
     * A getter, so each use asks the Koin container again rather than keeping one repository
     * across tests.
     */
    private val repo get() = GlobalContext.get().get<AutoReplyRepository>()

    /**
     * Saves one received message dated daysAgo days back at 00:30, then replies reply rows
     * pointing at it through the id saveReceivedMessage returned; replies = 0 leaves it
     * unanswered. The fixed 00:30 keeps the message inside its day whatever hour the test runs.
     */
    private fun receive(daysAgo: Int, replies: Int) = runBlocking {
        val message = ReceiveMessageModel().apply {
            packageName = "com.whatsapp"; converName = "Ann"; messageText = "hi"
            createDate = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -daysAgo); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 30) }.time
        }
        val id = repo.dao.saveReceivedMessage(message)
        // Each reply takes the message's own createDate, so it falls on the same day as the
        // message it answers.
        repeat(replies) { repo.insertReplyMessage(ReplyMessageModel().apply { rmid = id; mrid = 1; createDate = message.createDate }) }
    }

    /** Lets the main looper run on in small steps (WorkManager's delays run there) until [check]. */
    private fun waitUntil(check: () -> Boolean): Boolean {
        // 300 rounds of 100 ms looper time give up to 30 seconds of device delays, and the 20 ms
        // sleep lets WorkManager's background threads run between rounds.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (check()) return true
            Thread.sleep(20)
        }
        // One last check covers a result that landed during the final sleep.
        return check()
    }

    /** How far the device clock WorkManager reads is ahead of the real one. */
    private var ahead = 0L

    /** WorkManager again, on a device clock the test can move on. */
    @Before
    fun deviceClock() {
        // The first instance ends its start-up work and closes its database first.
        val first = WorkManagerImpl.getInstance(app)
        // Blocks until a task posted to the first instance's task thread has run, so the start-up
        // work queued before it is finished before its database is closed.
        java.util.concurrent.CountDownLatch(1).also { done -> first.workTaskExecutor.executeOnTaskThread { done.countDown() } }.await()
        first.workDatabase.close()
        // Clearing both static instance fields lets initialize below build a new WorkManager
        // instead of finding the old one.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        WorkManager.initialize(app, Configuration.Builder().setClock(object : Clock {
            // Every time WorkManager reads is the real time plus ahead, so after laterBy(25 hours)
            // work scheduled within the next 25 hours is due.
            override fun currentTimeMillis() = System.currentTimeMillis() + ahead
        }).build())
    }

    /** Time passes on the device: its clock and the main looper's delayed tasks move on by [time]. */
    private fun laterBy(time: Duration) {
        // The offset only grows; it lives on the test instance, which JUnit creates anew per test,
        // so each test starts at 0.
        ahead += time.toMillis()
        shadowOf(Looper.getMainLooper()).idleFor(time)
    }

    /** The system tells WorkManager's network watchers that the device is online. */
    private fun online(): Boolean {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        // Every network callback registered with the shadow ConnectivityManager hears that the
        // active network has Wi-Fi, internet access and a validated connection.
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, capabilities) }
        // Always false, so inside waitUntil it announces the network on every round and the
        // condition after || decides.
        return false
    }

    @Test
    fun dailyReportWorkerPostsTheCounts() {
        // Granted first so posting the report is not refused for lack of the notification
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        receive(1, replies = 1)
        receive(1, replies = 1)
        receive(1, replies = 0)
        // A message from today, with its reply, lies outside the previous day's counts checked
        // below.
        receive(0, replies = 1)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // Starting MainActivity schedules the unique ReportAlertWork; single() also fails if more
        // than one entry exists under that name.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("ReportAlertWork").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)

        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Moves the device a little over one day on, past the first scheduled run.
        laterBy(Duration.ofHours(25))
        assertTrue(waitUntil { online() || notifications.allNotifications.isNotEmpty() })
        val notification = notifications.allNotifications.first()
        // "android.title" and "android.text" are the extras keys behind Notification.EXTRA_TITLE
        // and EXTRA_TEXT.
        assertEquals(app.getString(R.string.report_alert), notification.extras.getCharSequence("android.title").toString())
        // Yesterday's counts: 2 replies sent, 3 messages received.
        val text = notification.extras.getCharSequence("android.text").toString()
        // Passing text as the message shows the actual body when the check fails.
        assertTrue(text, text.contains("Today: 2") && text.contains("Yesterday: 3"))
    }

    @Test
    fun reportAlertTurnedOffPostsNothing() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // With the alert switched off the unique work still exists, as single() below requires, so
        // the run happens and must post nothing.
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit().putBoolean("isReportAlertEnable", false).commit()
        receive(1, replies = 1)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        fun next() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("ReportAlertWork").get().single().nextScheduleTimeMillis
        val first = next()
        laterBy(Duration.ofHours(25))
        // The run is over once the next one is scheduled a period later.
        assertTrue(waitUntil { online() || next() > first })
        // No notification at all, though the run has ended.
        assertEquals(0, shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.size)
    }

    @Test
    fun reportTimePickedWhileTheAlertIsOffHoldsWhenItIsTurnedOn() {
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit().putBoolean("isReportAlertEnable", false).commit()
        val main = buildMain()
        main.navController().navigate(R.id.settingsFragment)
        idle()
        main.findViewById<View>(R.id.layout_report_alert_time).performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(20, 0) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The alert is turned on only after the time was picked, so the schedule must take the
        // 20:00 stored while it was off.
        main.findViewById<CheckBox>(R.id.send_report_alert).performClick()
        idle()
        val next = WorkManager.getInstance(app).getWorkInfosForUniqueWork("ReportAlertWork").get().single().nextScheduleTimeMillis
        // Adding just under a minute lets a schedule a little early still land in the 20:00
        // minute: 19:59:30 becomes 20:00:29.999, and exactly 20:00:00 becomes 20:00:59.999.
        val at = Calendar.getInstance().apply { timeInMillis = next + 59_999 }
        assertEquals(20 to 0, at.get(Calendar.HOUR_OF_DAY) to at.get(Calendar.MINUTE))
    }

    @Test
    fun bootReceiverWorkUpdatesTheWidget() {
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Adds a widget instance of the provider through the shadow manager, with the id used to
        // read its views.
        val id = widgets.createWidget(AutoReplyWidgetProvider::class.java, R.layout.widget_auto_reply)
        fun counts() = widgets.getViewFor(id).let {
            it.findViewById<TextView>(R.id.widget_received_count).text.toString() to it.findViewById<TextView>(R.id.widget_reply_count).text.toString()
        }
        // A new widget shows zero received and zero replies before any message is stored.
        assertTrue(waitUntil { counts() == ("0" to "0") })

        receive(0, replies = 1)
        receive(0, replies = 0)
        // Two messages today, one answered, and one yesterday: the expected 2 received and 1 reply
        // count only today's rows.
        receive(1, replies = 1)
        // Restricted to this package; the boot broadcast is the only trigger sent after the rows
        // are written, so it is what refreshes the widget.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        assertTrue(waitUntil { counts() == ("2" to "1") })
    }
}
