/*
 * Holds the pieces a per-class serializer cache works with: a lookup contract, a box for one
 * serializer that may be null, a soft-reference slot for each class kept in a concurrent map, and
 * an enum serializer's values with a descriptor that is set later.
 */
package i6

import java.lang.ref.SoftReference
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

// R8 names of kotlinx.serialization's internal helpers (kotlinx.serialization.internal).

/** A cache of serializers by class; [e] answers the one of a class. */
interface m0_2 {
    fun e(key: KClass<*>): KSerializer<*>?
}

/** One cached serializer, possibly null. */
class j(@JvmField val a: KSerializer<*>?)

/** A soft reference a cache entry sits in; [a] is replaced when the entry is computed. */
class T_2 {
    /**
     * Starts as a reference to null, so a reader finds no value until the entry is stored.
     */
    @JvmField
    var a: SoftReference<Any?> = SoftReference(null)
}

/** One [T_2] per class (ClassValueReferences). */
class p_2 {
    private val references = ConcurrentHashMap<Class<*>, T_2>()

    /**
     * getOrPut on a ConcurrentHashMap never replaces an existing slot, so every caller asking for
     * a class shares one T_2.
     */
    fun get(type: Class<*>): T_2 = references.getOrPut(type) { T_2() }
}

/** An enum serializer: [a] the enum's values, [b] its descriptor once built. */
class y_2(@JvmField val a: Array<out Enum<*>>, @JvmField var b: d0_2?)
