/*
 * Holds the WorkManager log tag used for storage-not-low tracking.
 */
package app.work.constraints

import androidx.work.Logger

object StorageNotLowTag {
    val TAG: String =  Logger.tagWithPrefix("StorageNotLowTracker")
}
