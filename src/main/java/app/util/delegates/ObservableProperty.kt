/*
 * Holds one property value for a delegate and lets subclasses veto a write in beforeChange and
 * react to it in afterChange.
 */
package app.util.delegates

import app.reflect.ReflectPropertyDescriptor

abstract class ObservableProperty(initialValue: Any?) : PropertyDelegate {
    private var value: Any? = initialValue

    override fun getValue(thisRef: Any?, property: ReflectPropertyDescriptor) = this.value

    open fun beforeChange(property: ReflectPropertyDescriptor, oldValue: Any?, newValue: Any?) = true

    abstract fun afterChange(property: ReflectPropertyDescriptor?, oldValue: Any?, newValue: Any?)

    /**
     * When beforeChange returns false, the stored value stays and afterChange is skipped;
     * otherwise afterChange sees the old and new values after the store.
     */
    open fun setValue(thisRef: Any?, property: ReflectPropertyDescriptor, value: Any?) {
        val oldValue = this.value
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }

    override fun toString(): String {
        return "ObservableProperty(value=$value)"
    }
}
