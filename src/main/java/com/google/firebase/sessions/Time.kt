/*
 * A serializable millisecond timestamp that derives microseconds and whole seconds, and gives a
 * Duration when one Time is subtracted from another.
 */
package com.google.firebase.sessions

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.serialization.Serializable

@Serializable
data class Time(
    val ms: Long
) {
    val us: Long = ms * 1000
    /**
     * Truncates toward zero: 1999 ms gives 1, and -1500 ms gives -1.
     */
    val seconds: Long = ms / 1000

    operator fun minus(time: Time): Duration = (ms - time.ms).toDuration(DurationUnit.MILLISECONDS)
}
