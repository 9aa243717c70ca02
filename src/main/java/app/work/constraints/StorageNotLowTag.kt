package app.work.constraints

import app.future.Logger

object StorageNotLowTag {
    /**
     * Logger tag, built once on first access to this object.
     */
    val TAG: String =  Logger.tagWithPrefix("StorageNotLowTracker")
}
