/*
 * Carries a string name as a coroutine context element under one shared key, so adding another
 * NamedContext replaces the old one; equality and hashing depend on the name alone.
 */
package di

import kotlin.coroutines.AbstractCoroutineContextElement

class NamedContext(val name: String) : AbstractCoroutineContextElement(Key) {
    companion object {
        @JvmField
        val Key = NameKey()
    }

    override fun toString(): String = "CoroutineName($name)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NamedContext) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int = name.hashCode()

}
