package androidx.lifecycle

/** MutableLiveData under its short name: [j] posts a value, [h] sets it on the main thread. */
open class I_2<T> : F_2<T> {
    constructor() : super()
    constructor(value: T) : super(value)

    public override fun postValue(value: T) = super.postValue(value)

    public override fun setValue(value: T) = super.setValue(value)

    fun j(value: T) = postValue(value)

    fun h(value: T) = setValue(value)
}
