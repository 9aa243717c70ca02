package androidx.lifecycle

/** LiveData under its short name: [d] observes, [j] posts a value, [h] sets it on the main thread. */
open class F_2<T> : LiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)

    fun d(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)

    fun j(value: T) = postValue(value)

    fun h(value: T) = setValue(value)
}
