/*
 * Defines the completion callback of a sync job; SyncConfig carries no fields.
 */
package sync

/** A background sync job that reports its end through [finish] (CallbackDispatcher kind 18). */
interface SyncWorker {
    fun finish(result: Any?)
}

/** The settings a [SyncWorker] runs with. */
class SyncConfig
