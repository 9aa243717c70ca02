package androidx.lifecycle

/** LifecycleRegistry under its short name: [g] moves to a state, [e] handles an event, [a]/[b] add/remove observers. */
open class y_2(owner: LifecycleOwner?) : LifecycleRegistry(requireNotNull(owner) { "LifecycleOwner must not be null" }) {
    fun g(state: Lifecycle.State) {
        currentState = state
    }

    fun e(event: Lifecycle.Event) = handleLifecycleEvent(event)

    fun a(observer: LifecycleObserver) = addObserver(observer)

    fun b(observer: LifecycleObserver) = removeObserver(observer)
}
