package app.work.constraints

import app.future.Logger

object BroadcastReceiverConstraintTag {
    /**
     * Built once; the tag text keeps its shortened spelling.
     */
    val TAG: String = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr")
}
