/*
 * Schedules the report alert as unique work named ReportAlertWork. It first checks existing work
 * under that name and keeps or cancels it. It then builds a request for
 * PeriodicAlertReportBackgroundWorker with a 24-hour value, the tag and input data, plus a first
 * offset so the run lands at the chosen minute of the day.
 */
package background

import android.content.Context
import android.os.Build

import com.prilavex.autoreply.workmanager.PeriodicAlertReportBackgroundWorker

import java.util.Calendar
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

import app.future.B_2
import androidx.work.PeriodicWorkRequest
import app.future.F_2

import o1.o_2

import app.core2.p_2

class ReportAlertScheduler(context: Context) {
    private val workManager: o_2 = o_2.S(context)

    fun scheduleReportAlert(reportTime: Int, cancelBefore: Boolean) {
        val workInfoList = workManager.T("ReportAlertWork").b.get()

        // States 1 and 2 mark work that is still pending or running
        val alreadyRunning = workInfoList.any {
            it.l == 1 || it.l == 2
        }

        // If matching work exists, cancelBefore true replaces it and false leaves the current
        // schedule untouched. With no matching work, a new request is always submitted.
        if (alreadyRunning) {
            if (cancelBefore) {
                workManager.cancelUniqueWork("ReportAlertWork")
            } else {
                return
            }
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
            linkedMapOf<String, Any>("work_tag_param" to "ReportAlertWork")
        )
        F_2.M(inputData)

        val workRequest = B_2(
            PeriodicAlertReportBackgroundWorker::class.java,
            24L,
            TimeUnit.HOURS
        )
        (workRequest.b as p_2).j = constraints
        (workRequest.c as MutableSet<String>).add("ReportAlertWork")
        (workRequest.b as p_2).e = inputData

        // reportTime counts minutes after midnight, so 1290 gives 21:30. Values of 1440 or more
        // are rolled into a later day by the lenient Calendar.
        val hours = reportTime / 60
        val minutes = reportTime % 60
        val calendar = Calendar.getInstance()
        val calendar1 = Calendar.getInstance()
        calendar1.set(Calendar.HOUR_OF_DAY, hours)
        calendar1.set(Calendar.MINUTE, minutes)
        calendar1.set(Calendar.SECOND, 0)
        calendar1.set(Calendar.MILLISECOND, 0)

        if (calendar.after(calendar1)) {
            calendar1.add(Calendar.DAY_OF_YEAR, 1)
        }

        var diff = calendar1.timeInMillis - calendar.timeInMillis
        // Targets less than 16 minutes away move one more day. At 21:20 with a 21:30 target, the
        // 10-minute diff becomes 24 hours 10 minutes.
        if (diff < TimeUnit.MINUTES.toMillis(16)) {
            calendar1.add(Calendar.DAY_OF_YEAR, 1)
            diff = calendar1.timeInMillis - calendar.timeInMillis
        }
        // The diff goes to i in whole minutes, so seconds are dropped: 10 minutes 40 seconds
        // becomes 10.
        workRequest.i(
            TimeUnit.MILLISECONDS.toMinutes(diff),
            TimeUnit.MINUTES
        )

        workManager.Q(
            "ReportAlertWork",
            workRequest.b() as PeriodicWorkRequest
        )
    }

}
