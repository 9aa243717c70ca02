package app.work.constraints

import app.future.Logger

object BatteryChargingTag {
    /**
     * Built once, when this object is first accessed.
     */
    val TAG: String = Logger.tagWithPrefix("BatteryChrgTracker")
}
