/*
 * Holds the WorkManager log tag used for battery-not-low tracking.
 */
package app.work.constraints

import androidx.work.Logger

object BatteryNotLowTag {
    val TAG: String = Logger.tagWithPrefix("BatteryNotLowTracker")
}
