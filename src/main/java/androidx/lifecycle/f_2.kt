package androidx.lifecycle

/** DefaultLifecycleObserver with onCreate, onResume and onPause under the short names [i], [m] and [y]. */
interface f_2 : DefaultLifecycleObserver {
    fun i(lifecycleOwner: LifecycleOwner) {}

    fun m(lifecycleOwner: LifecycleOwner) {}

    fun y(lifecycleOwner: LifecycleOwner) {}

    override fun onCreate(owner: LifecycleOwner) = i(owner)

    override fun onResume(owner: LifecycleOwner) = m(owner)

    override fun onPause(owner: LifecycleOwner) = y(owner)
}
