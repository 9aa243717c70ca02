/*
 * Hands each run to PeriodicAlertReportJob, passing the worker itself, and returns that job's
 * Result to WorkManager. The three fields wrap AlertReportServiceProvider with different indexes.
 * Each one is built at most once per worker, on its first .value read.
 */
package com.prilavex.autoreply.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.autoreply.dao.AutoReplyRepository
import app.autoreply.dao.DataConverters
import app.prefs.AppPreferences
import background.AlertReportServiceProvider
import background.PeriodicAlertReportJob
import org.koin.core.component.KoinComponent

/**
 * The daily "ReportAlertWork" (ReportAlertScheduler): posts yesterday's message counts as a
 * notification when the report alert is on. The services come from Koin on first use.
 */
class PeriodicAlertReportBackgroundWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params), KoinComponent {

    /**
     * SYNCHRONIZED means two threads reading value for the first time at once still build one
     * instance. The cast only checks that the provider is a no-argument function; a wrong result
     * type fails where the value is used, not here.
     */
    @Suppress("UNCHECKED_CAST")
    val repository: Lazy<AutoReplyRepository> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, AlertReportServiceProvider(this, 0) as () -> AutoReplyRepository)

    @Suppress("UNCHECKED_CAST")
    val dataConverters: Lazy<DataConverters> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, AlertReportServiceProvider(this, 1) as () -> DataConverters)

    @Suppress("UNCHECKED_CAST")
    val appPrefs: Lazy<AppPreferences> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, AlertReportServiceProvider(this, 2) as () -> AppPreferences)

    override suspend fun doWork(): Result = PeriodicAlertReportJob(this).run()
}
