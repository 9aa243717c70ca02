/*
 * Tracks network connectivity through the CONNECTIVITY_ACTION broadcast, the only action in the
 * intent filter it supplies. onReceive ignores intents with no action or any other action. Each
 * matching broadcast re-reads the active network through NetworkStateTracker and passes the result
 * to updateState, which notifies listeners only when the state has changed.
 */
package app.work.constraints

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.work.impl.utils.taskexecutor.TaskExecutor as MenuConfigDao

internal class ConnectivityConstraintTracker constructor(
    context: Context,
    taskExecutor: MenuConfigDao
) : BroadcastReceiverConstraintTracker<NetworkState>(context, taskExecutor) {
    private val connectivityManager: ConnectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

	override fun createIntentFilter(): IntentFilter {
    	return IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
    }

	override fun onReceive(intent: Intent) {
		val action = intent.action ?: return
		if (action == ConnectivityManager.CONNECTIVITY_ACTION) {
			androidx.work.Logger.get().debug(NetworkStateTracker.TAG, "Network broadcast received")
			updateState(readSystemState())
		}
	}

	override fun readSystemState(): NetworkState {
		return  NetworkStateTracker.readActiveNetworkState(connectivityManager)

	}
}
