/*
 * Hands each run to PeriodicSpreadsheetJob, passing the worker itself, and returns that job's
 * Result. driveSync and repository wrap SpreadsheetServiceProvider with indexes 0 and 1. Each is
 * resolved once, on its first .value read, under a lock, so a run that never reads one never
 * builds it.
 */
package com.prilavex.autoreply.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.autoreply.dao.AutoReplyRepository
import background.PeriodicSpreadsheetJob
import background.SpreadsheetServiceProvider
import org.koin.core.component.KoinComponent
import sync.SpreadSheetSync

/**
 * The periodic "SyncSpreadsheetWork": reads every linked spreadsheet again into its rows. The
 * services come from Koin on first use.
 */
class PeriodicSpreadsheetBackgroundWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params), KoinComponent {

    @Suppress("UNCHECKED_CAST")
    val driveSync: Lazy<SpreadSheetSync> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, SpreadsheetServiceProvider(this, 0) as () -> SpreadSheetSync)

    @Suppress("UNCHECKED_CAST")
    val repository: Lazy<AutoReplyRepository> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, SpreadsheetServiceProvider(this, 1) as () -> AutoReplyRepository)

    override suspend fun doWork(): Result = PeriodicSpreadsheetJob(this).run()
}
