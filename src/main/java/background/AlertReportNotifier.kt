/*
 * Builds and posts a report notification from counts stored for the previous day. run gets
 * yesterday's start and end strings from getDates, reads two counts for that range through the
 * worker's repository, and passes them to showAlert. showAlert stops without posting if the
 * runtime notification permission is missing or the application instance is null. Otherwise it
 * formats both counts as bold HTML and posts a notification that opens SplashActivity.
 */
package background

import androidx.core.text.HtmlCompat
import C.s_2
import C.u_2

import androidx.core.content.ContextCompat
import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.Html

import com.prilavex.autoreply.AppAutoReply
import com.prilavex.autoreply.R
import com.prilavex.autoreply.ui.splash.SplashActivity
import com.prilavex.autoreply.workmanager.PeriodicAlertReportBackgroundWorker

import java.util.Calendar

class AlertReportNotifier(
    private val worker: PeriodicAlertReportBackgroundWorker,
    private val workTag: String
) {
    /**
     * The message is returned whether or not a notification was posted, and the caller shown
     * discards it.
     */
    suspend fun run(): String {
        val getDates = getDates()

        // Both counts cover yesterday's date range
        val yesterdayCount = worker.repository.value.dao.getTotalNotificationCountOn(
            getDates.first, getDates.second
        )
        val todayCount = worker.repository.value.dao.getCountOn(
            getDates.first, getDates.second
        )

        showAlert(todayCount, yesterdayCount)

        return "Background task completed for work tag: $workTag"
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from Android 13, so older versions skip the
     * check. A denial returns quietly.
     */
    private fun showAlert(todayCount: Long, yesterdayCount: Long) {
        // Create notification only if permission is granted
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(worker.applicationContext, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED
        ) return

        val app = AppAutoReply.instance ?: return

        val contentTitle = app.getString(R.string.report_alert)
        val todayTitle = app.getString(R.string.title_today)
        val yesterdayTitle = app.getString(R.string.title_yesterday)

        // With counts 5 and 12 this gives the today title with a bold 5, a line break, then the
        // yesterday title with a bold 12. fromHtml below turns the tags into styled spans.
        val summaryHtml = buildString {
            append("📩 ").append(todayTitle).append(": <b>")
            append(todayCount).append("</b><br/>")
            append(" \u2709\ufe0f ").append(yesterdayTitle).append(": <b>")
            append(yesterdayCount).append("</b>")
        }

        try {
            val alertIntent = Intent(app, SplashActivity::class.java)

            // Request code 0 with FLAG_UPDATE_CURRENT makes every report reuse one PendingIntent.
            // Android 12 and later require an explicit mutability flag, so FLAG_MUTABLE is added
            // only there.
            val alertPendingIntent = PendingIntent.getActivity(
                app,
                0,
                alertIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    PendingIntent.FLAG_MUTABLE else 0
            )

            val builder = u_2(app, app.packageName)
            builder.setContentTitle(contentTitle)
            builder.j = 1
            builder.g = alertPendingIntent
            builder.f(2, true)
            builder.j = -1
            builder.setAutoCancel(false)
            builder.t.icon = R.drawable.ic_message_small
            builder.setAutoCancel(true)
            builder.setContentText(if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                Html.fromHtml(summaryHtml)
            } else {
                HtmlCompat.fromHtml(summaryHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)
            })
            val style = s_2(0)
            style.f = u_2.b(if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                Html.fromHtml(summaryHtml)
            } else {
                HtmlCompat.fromHtml(summaryHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)
            })
            // The notify call below uses the current time truncated to Int as its id, so
            // successive reports normally post separately instead of replacing one another.
            builder.h(style)

            (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .notify(System.currentTimeMillis().toInt(), builder.a())
        } catch (e: Exception) {
            // A failed notification does not fail the report task
        }
    }

    /**
     * Returns yesterday's range as strings in the converters' format, from 00:00:00 to 23:59:59.
     * Stepping DAY_OF_YEAR back lets Calendar roll over, so a run on a year's first day covers the
     * previous year's last day.
     */
    private fun getDates(): Pair<String, String> {
        val startCalendar = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, -1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }

        val endCalendar = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, -1)
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }

        return worker.dataConverters.value.dateToString(startCalendar.time) to
            worker.dataConverters.value.dateToString(endCalendar.time)
    }
}
