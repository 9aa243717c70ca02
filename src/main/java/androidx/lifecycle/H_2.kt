package androidx.lifecycle

/** MediatorLiveData under its short name: [j] posts a value, [h] sets it on the main thread. */
open class H_2<T> : MediatorLiveData<T>() {
    fun j(value: T) = postValue(value)

    fun h(value: T) = setValue(value)
}
