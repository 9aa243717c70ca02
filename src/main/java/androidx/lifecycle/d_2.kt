/*
 * Caches callback info for each observer class in a single shared map.
 */
package androidx.lifecycle

/** The callback-info cache of lifecycle observer classes: [c] is the one instance, [a] its entries. */
class d_2 private constructor() {
    @JvmField
    val a = HashMap<Class<*>, b_2>()

    /** Reads the @OnLifecycleEvent methods of [klass] and caches them. [methods] is ignored: the library reads them itself. */
    fun a(klass: Class<*>, methods: Array<java.lang.reflect.Method>?): b_2 {
        // Always asks ClassesInfoCache, without checking this map first, and overwrites any
        // earlier entry for the class.
        val info = b_2(ClassesInfoCache.sInstance.getInfo(klass))
        a[klass] = info
        return info
    }

    companion object {
        @JvmField
        val c = d_2()
    }
}
