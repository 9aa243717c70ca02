/*
 * Initializes WorkManager with a given configuration, then answers the process-wide instance.
 */
package app.room

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager

/** Creates the process's WorkManager from a configuration (CallbackDispatcher kind 10). */
class WorkRepository(val context: Context) {
    fun create(configuration: Configuration): WorkManager {
        // WorkManager.initialize throws when WorkManager is already initialized, so create
        // succeeds once per process.
        WorkManager.initialize(context.applicationContext, configuration)
        return WorkManager.getInstance(context.applicationContext)
    }
}
