package androidx.lifecycle

/** LiveData under its short name, with observe as [d]. */
open class F_2<T> : LiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)

    fun d(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)
}
