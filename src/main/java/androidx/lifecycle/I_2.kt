package androidx.lifecycle

/** MutableLiveData under its short name ([j] posts, [h] sets, as on [F_2]). */
open class I_2<T> : F_2<T> {
    constructor() : super()
    constructor(value: T) : super(value)

    public override fun postValue(value: T) = super.postValue(value)

    public override fun setValue(value: T) = super.setValue(value)
}
