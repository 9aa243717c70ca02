/*
 * Computes a value on the first read of value and caches it. A private sentinel object marks the
 * not-yet-computed state, so a null result still counts as initialized, and the initializer is
 * dropped after its single run.
 */
package app.util3

import java.io.Serializable

internal class LazyImpl<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    private var _value: Any? = UninitializedValue

    override val value: T
        get() {
            if (_value === UninitializedValue) {
                _value = initializer!!()
                initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return _value as T
        }

    override fun isInitialized(): Boolean = _value !== UninitializedValue

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    private object UninitializedValue
}
