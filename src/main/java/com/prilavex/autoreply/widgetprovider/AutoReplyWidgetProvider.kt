package com.prilavex.autoreply.widgetprovider

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.prilavex.autoreply.R
import com.prilavex.autoreply.ui.splash.SplashActivity
import com.prilavex.autoreply.workmanager.ReportWidgetUpdateWorker

/**
 * The home-screen widget: today's received messages and sent replies. Every update request
 * (adding the widget, the system's update period, boot) queues ReportWidgetUpdateWorker, which
 * reads the counts and calls [showCounts].
 */
class AutoReplyWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Until the worker has counted, the widget shows its labels and opens the app on a tap.
        appWidgetManager.updateAppWidget(appWidgetIds, views(context, null, null))
        requestUpdate(context)
    }

    companion object {
        const val WORK_NAME = "ReportWidgetWork"

        @JvmStatic
        fun requestUpdate(context: Context) {
            WorkManager.getInstance(context).enqueueUniqueWork(
                WORK_NAME,
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequestBuilder<ReportWidgetUpdateWorker>().build()
            )
        }

        @JvmStatic
        fun showCounts(context: Context, manager: AppWidgetManager, ids: IntArray, received: Long, replied: Long) {
            manager.updateAppWidget(ids, views(context, received, replied))
        }

        private fun views(context: Context, received: Long?, replied: Long?): RemoteViews {
            val views = RemoteViews(context.packageName, R.layout.widget_auto_reply)
            views.setTextViewText(R.id.widget_received_count, received?.toString() ?: "-")
            views.setTextViewText(R.id.widget_reply_count, replied?.toString() ?: "-")
            val flags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            val open = PendingIntent.getActivity(context, 0, Intent(context, SplashActivity::class.java), flags)
            views.setOnClickPendingIntent(R.id.widget_root, open)
            return views
        }
    }
}
