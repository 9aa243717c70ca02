/*
 * Holds the tags and per-tag state of dialogs being restored, both in insertion order and both
 * accepting null tags. The default observer ignores every lifecycle event.
 */
package app.autoreply

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver

/**
 * Dialog destinations being restored: their fragment [tags], the per-tag state in [tagMap] and
 * the [observer] attached to each dialog fragment that comes back (FragmentTagCleaner).
 */
class DialogTagStore(val observer: LifecycleObserver = LifecycleEventObserver { _, _ -> }) {
    val tags: MutableSet<String?> = LinkedHashSet()
    val tagMap: MutableMap<String?, Any?> = LinkedHashMap()
}
