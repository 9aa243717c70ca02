/*
 * Pairs a string key with an optional Long value in an immutable record.
 */
package app.core2

data class Preference (
    @JvmField
    val key: String,
    @JvmField
    val value: Long?)
