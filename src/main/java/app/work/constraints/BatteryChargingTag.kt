/*
 * Holds the WorkManager log tag used for battery charging tracking.
 */
package app.work.constraints

import androidx.work.Logger

object BatteryChargingTag {
    val TAG: String = Logger.tagWithPrefix("BatteryChrgTracker")
}
