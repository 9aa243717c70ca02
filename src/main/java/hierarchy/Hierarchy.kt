/*
 * Builds the list of an event class's superclasses and interfaces once per class, and shares it
 * through one global cache.
 */
package hierarchy

import java.util.concurrent.ConcurrentHashMap

/** A map kept behind a wrapper (see app.collection.MapWrapper). */
typealias MapWrapper<K, V> = app.collection.MapWrapper<K, V>

/** Supplies the wrapped map's values, asking [handler] for those not yet in it. */
class MapSupplier(@JvmField val wrapper: MapWrapper<Any?, Any?>, @JvmField val handler: Any?)

/** The superclass chains of event classes, computed once per class. */
class ClassHierarchyCache {
    @JvmField
    val map = ConcurrentHashMap<Any?, Any?>()

    // Returns the chain that was already stored, or null if this call stored it; a null class
    // stores nothing.
    fun putIfAbsent(clazz: Class<*>?, chain: List<*>): Any? = if (clazz == null) null else map.putIfAbsent(clazz, chain)

    companion object {
        @JvmField
        val cache = ClassHierarchyCache()

        /** Adds every superclass and interface of [clazz] (and theirs) to [out], each once. */
        @JvmStatic
        fun collectSupertypes(clazz: Class<*>?, out: MutableList<Any?>) {
            // Walks up from clazz and stops before Any, so Any is never listed: RefreshStatusEvent
            // gives [RefreshStatusEvent, RefreshWebEvent]. Each class is followed by its
            // interfaces, collected depth first.
            var current = clazz
            while (current != null && current != Any::class.java) {
                if (!out.contains(current)) out.add(current)
                for (type in current.interfaces) collectInterfaces(type, out)
                current = current.superclass
            }
        }

        private fun collectInterfaces(type: Class<*>, out: MutableList<Any?>) {
            if (out.contains(type)) return
            out.add(type)
            for (parent in type.interfaces) collectInterfaces(parent, out)
        }
    }
}
