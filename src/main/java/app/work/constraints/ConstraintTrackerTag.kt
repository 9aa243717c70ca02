/*
 * Holds the WorkManager log tag used for general constraint tracking.
 */
package app.work.constraints

import androidx.work.Logger

object ConstraintTrackerTag {
    val TAG: String = Logger.tagWithPrefix("ConstraintTracker")
}
