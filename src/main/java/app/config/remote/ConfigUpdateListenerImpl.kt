/*
 * Reacts to each real-time config update by logging the changed keys and activating the fetched
 * values.
 */
package app.config.remote

import app.logging.AdLogger
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException

/** Activates the fetched values whenever the remote config reports an update. */
class ConfigUpdateListenerImpl(
    private val manager: RemoteConfigManager,
) : ConfigUpdateListener {

    override fun onUpdate(configUpdate: ConfigUpdate) {
        AdLogger.log(
            "FirebaseConfigManager",
            "Remote config keys updated: ${configUpdate.updatedKeys}",
        )
        val m = manager
        // Reloading waits until activate finishes, in the kind 2 ConfigFetchListener, because
        // fetched values are not returned by the getters until they are activated.
        m.remoteConfig.activate().addOnCompleteListener(
            ConfigFetchListener<Boolean>(m, 2),
        )
    }

    override fun onError(error: FirebaseRemoteConfigException) {
        "Config update error: ${error.message}"
    }
}
