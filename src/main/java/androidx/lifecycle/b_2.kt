/*
 * Exposes the cached event-to-handler map of an observer class, plus a helper that calls the
 * handlers of one event.
 */
package androidx.lifecycle

/**
 * The cached @OnLifecycleEvent methods of one observer class: [a] maps each event to its
 * handlers. Hands on to the library's ClassesInfoCache.
 */
class b_2 internal constructor(private val info: ClassesInfoCache.CallbackInfo) {
    @JvmField
    val a: Map<Lifecycle.Event, List<Any>?> = info.mEventToHandlers

    companion object {
        /** Invokes the [handlers] of [event] on [target], last registered first, as the library does. */
        @JvmStatic
        fun a(handlers: List<Any>?, source: LifecycleOwner, event: Lifecycle.Event, target: Any?) {
            // When an event has no handlers, nothing is called.
            if (handlers == null) return
            // Walks from the end, so the list [h1, h2] runs h2 first and then h1.
            for (index in handlers.indices.reversed()) {
                (handlers[index] as ClassesInfoCache.MethodReference).invokeCallback(source, event, target)
            }
        }
    }
}
