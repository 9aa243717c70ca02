/*
 * Runs once per request: it works out today's bounds, asks the DAO for two counts between them,
 * and hands both to AutoReplyWidgetProvider.showCounts with every widget id. The two lazy services
 * are first built inside doWork's try, so a failing provider ends up in its catch.
 */
package com.prilavex.autoreply.workmanager

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.autoreply.dao.AutoReplyRepository
import app.autoreply.dao.DataConverters
import background.WidgetServiceProvider
import com.prilavex.autoreply.widgetprovider.AutoReplyWidgetProvider
import java.util.Calendar
import org.koin.core.component.KoinComponent

/**
 * The one-time "ReportWidgetWork" (BootReceiver, and the widget's own updates): counts today's
 * received messages and sent replies and shows them on every home-screen widget of the app.
 */
class ReportWidgetUpdateWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params), KoinComponent {

    @Suppress("UNCHECKED_CAST")
    val repository: Lazy<AutoReplyRepository> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, WidgetServiceProvider(this, 0) as () -> AutoReplyRepository)

    @Suppress("UNCHECKED_CAST")
    val dataConverters: Lazy<DataConverters> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, WidgetServiceProvider(this, 1) as () -> DataConverters)

    override suspend fun doWork(): Result {
        return try {
            // Today from 00:00:00 to 23:59:59, in the date text the database stores.
            val start = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0)
            }
            // Example: a run at 14:30:12 gives 00:00:00 and 23:59:59 of the same day, both in the
            // device's default time zone.
            val end = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 59)
            }
            val from = dataConverters.value.formatDate(start.time)
            val to = dataConverters.value.formatDate(end.time)
            val received = repository.value.dao.getTotalNotificationCountOn(from, to)
            val replied = repository.value.dao.getCountOn(from, to)

            val manager = AppWidgetManager.getInstance(applicationContext)
            // Holds the ids of every placed widget of this provider; with none placed the array is
            // empty and is still passed on.
            val ids = manager.getAppWidgetIds(ComponentName(applicationContext, AutoReplyWidgetProvider::class.java))
            AutoReplyWidgetProvider.showCounts(applicationContext, manager, ids, received, replied)
            Result.success()
        } catch (e: Exception) {
            // Any exception, whether from a provider, the DAO or the widget update, ends the work
            // as failed, and WorkManager does not retry a failed result.
            Result.failure()
        }
    }
}
