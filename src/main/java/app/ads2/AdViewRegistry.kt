/*
 * Keeps, per lifecycle owner, the list of banner slots shown on it, in maps and lists that accept
 * concurrent register calls.
 */
package app.ads2

import androidx.lifecycle.LifecycleOwner
import app.banner.AdViewWrapper
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/** The banner slots of each screen, so they can be dropped when the screen is destroyed. */
class AdViewRegistry {
    @JvmField
    val adViewsByOwner = ConcurrentHashMap<LifecycleOwner, MutableList<AdViewWrapper>>()

    fun register(owner: LifecycleOwner, wrapper: AdViewWrapper) {
        // The list is created on an owner's first slot, and later slots for the same owner are
        // appended to it.
        adViewsByOwner.getOrPut(owner) { Collections.synchronizedList(ArrayList()) }.add(wrapper)
    }
}
