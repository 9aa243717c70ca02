/*
 * Resolves an app component each time it is invoked, looking it up through d_2.n(entryStore); the
 * shown code stores nothing, so every call repeats the lookup.
 */
package app.services

import app.autoreply.dao.AutoReplyRepository
import app.autoreply.dao.DataConverters
import app.prefs.AppPreferences
import app.tracking.RequestTracker as RequestLogger
import com.bumptech.glide.d_2

/** Resolves one of the app's components, picked by [kind], through [entryStore]. */
class ComponentProvider(
    val entryStore: EntryStore,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // Kinds 0, 1 and 2 pick fixed classes; any other value, negative ones included, resolves
        // DataConverters.
        when (kind) {
            0 -> return d_2.n(entryStore).get(RequestLogger::class, null)
            1 -> return d_2.n(entryStore).get(AppPreferences::class, null)
            2 -> return d_2.n(entryStore).get(AutoReplyRepository::class, null)
            else -> return d_2.n(entryStore).get(DataConverters::class, null)
        }
    }
}
