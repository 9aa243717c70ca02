/*
 * A single-method interface, so a Kotlin lambda can stand in for it.
 */
package app.work.callbacks

import androidx.work.impl.WorkDatabase

/** Does something with the work database. */
fun interface DatabaseCallback {
    fun invoke(database: WorkDatabase): Any?
}
