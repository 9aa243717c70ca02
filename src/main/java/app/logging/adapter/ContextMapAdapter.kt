/*
 * Lets a logging backend set per-thread context values and wipe them all.
 */
package app.logging.adapter

/** The per-thread diagnostic context of a logger. */
interface ContextMapAdapter {
    fun putValue(key: String?, str2: String?)
    fun clear()
}
