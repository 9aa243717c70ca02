/*
 * Builds a NetworkState from the ConnectivityManager's active network: whether it is connected,
 * whether its capabilities are validated, whether it is metered, and whether it is present and not
 * roaming. If reading the capabilities throws SecurityException, the error is logged and the state
 * is still returned with validated left false. Validated is also false when no capabilities are
 * returned, and a missing active network gives false for both connected and the last value.
 */
package app.work.constraints

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

internal object NetworkStateTracker {

		val TAG = androidx.work.Logger.tagWithPrefix("NetworkStateTracker")

	fun readActiveNetworkState(cm: ConnectivityManager): NetworkState {
        val activeNetwork = cm.activeNetworkInfo
        val isNetworkAvailable =  (activeNetwork != null && activeNetwork.isConnected)

        var isValidated = false
        try {
            val networkCapabilities: NetworkCapabilities? =
                cm.getNetworkCapabilities(cm.activeNetwork);
            if (networkCapabilities != null) {
                isValidated = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }
        } catch (e: SecurityException) {
            androidx.work.Logger.get().error(TAG, "Unable to validate active network", e)
            return NetworkState(
                isNetworkAvailable,
                isValidated,
                cm.isActiveNetworkMetered,
                (activeNetwork != null && !activeNetwork.isRoaming)
            )
        }

        return NetworkState(
            isNetworkAvailable,
            isValidated,
            cm.isActiveNetworkMetered,
            (activeNetwork != null && !activeNetwork.isRoaming)
        )
    }
}
