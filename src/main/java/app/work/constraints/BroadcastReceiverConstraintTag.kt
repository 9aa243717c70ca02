/*
 * Holds the WorkManager log tag for broadcast-receiver constraint tracking.
 */
package app.work.constraints

import androidx.work.Logger

object BroadcastReceiverConstraintTag {
    val TAG: String = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr")
}
