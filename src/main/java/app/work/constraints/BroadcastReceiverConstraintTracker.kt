/*
 * Turns a system broadcast into constraint updates. startTracking registers one receiver on the
 * app context for the subclass's filter, stopTracking unregisters it, and each broadcast in
 * between goes to the subclass's onReceive. Calls must pair, start before stop: unregistering a
 * receiver that is not registered throws IllegalArgumentException.
 */
package app.work.constraints

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.work.Logger
import androidx.work.impl.utils.taskexecutor.TaskExecutor

/** A constraint tracker fed by a system broadcast: the receiver is registered while tracking. */
internal abstract class BroadcastReceiverConstraintTracker<T>(context: Context, taskExecutor: TaskExecutor) :
    BaseConstraintTracker<T>(context, taskExecutor) {

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            this@BroadcastReceiverConstraintTracker.onReceive(intent)
        }
    }

    abstract fun onReceive(intent: Intent)

    abstract fun createIntentFilter(): IntentFilter

    override fun startTracking() {
        Logger.get().debug(BroadcastReceiverConstraintTag.TAG, "${javaClass.simpleName}: registering receiver")
        // createIntentFilter is called again on every start, so each registration uses a newly
        // built filter.
        appContext.registerReceiver(broadcastReceiver, createIntentFilter())
    }

    override fun stopTracking() {
        Logger.get().debug(BroadcastReceiverConstraintTag.TAG, "${javaClass.simpleName}: unregistering receiver")
        appContext.unregisterReceiver(broadcastReceiver)
    }
}
