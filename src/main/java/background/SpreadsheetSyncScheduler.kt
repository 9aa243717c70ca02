/*
 * Schedules spreadsheet syncing as unique work named SyncSpreadsheetWork. Any pending or running
 * work under that name is cancelled first. A request for PeriodicSpreadsheetBackgroundWorker is
 * then built with syncTime, the tag, the input data and a fixed 15-minute value, and submitted.
 */
package background

import android.content.Context
import android.os.Build

import com.prilavex.autoreply.workmanager.PeriodicSpreadsheetBackgroundWorker

import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

import app.future.B_2
import androidx.work.PeriodicWorkRequest
import app.future.F_2

import o1.o_2

import app.core2.p_2

class SpreadsheetSyncScheduler(context: Context) {
    val workManager: o_2 = o_2.S(context)

    fun scheduleSpreadsheetSync(syncTime: Int) {
        // An empty list means nothing to cancel, and scheduling goes ahead directly.
        val workInfoList = workManager.T("SyncSpreadsheetWork").b.get()

        // States 1 and 2 mark work that is still pending or running
        val running = workInfoList.isNotEmpty() && workInfoList.any {
            it.l == 1 || it.l == 2
        }

        if (running) {
            workManager.cancelUniqueWork("SyncSpreadsheetWork")
        }

        // The trigger set passed on is empty on every API level: a copy of this empty set from API
        // 24 on, and emptySet below.
        val contentUriTriggers = LinkedHashSet<Nothing>()
        val constraints = n1.d_2(
            x1.f_2(null),
            2,
            false,
            false,
            false,
            false,
            -1L,
            -1L,
            if (Build.VERSION.SDK_INT >= 24) contentUriTriggers.toSet() else emptySet()
        )

        // Create input data
        val inputData = n1.i_2(
            linkedMapOf<String, Any>("work_tag_param" to "SyncSpreadsheetWork")
        )
        F_2.M(inputData)

        // syncTime is read as minutes, so 60 passes a 60-minute value.
        val workRequest = B_2(
            PeriodicSpreadsheetBackgroundWorker::class.java,
            syncTime.toLong(),
            TimeUnit.MINUTES
        )
        (workRequest.b as p_2).j = constraints
        (workRequest.c as MutableSet<String>).add("SyncSpreadsheetWork")
        (workRequest.b as p_2).e = inputData
        // This 15-minute value is the same whatever syncTime is. The report scheduler instead
        // passes a computed offset to i.
        workRequest.i(15L, TimeUnit.MINUTES)

        workManager.Q(
            "SyncSpreadsheetWork",
            workRequest.b() as PeriodicWorkRequest
        )
    }
}
