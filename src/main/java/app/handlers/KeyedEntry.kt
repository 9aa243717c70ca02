/*
 * The contract of an object that reports the key it is registered under.
 */
package app.handlers

/** An entry registered under its own [key]. */
interface KeyedEntry {
    fun key(): Any
}
