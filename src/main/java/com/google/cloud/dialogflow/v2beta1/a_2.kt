package com.google.cloud.dialogflow.v2beta1

import androidx.work.NetworkType

/** Small helpers the code reaches under this name. */
object a_2 {
    /** The name of a network type kept as its ordinal + 1 (0 is null). */
    @JvmStatic
    fun x(networkType: Int): String = if (networkType == 0) "null" else NetworkType.entries[networkType - 1].name

    /** The point [fraction] of the way from [from] to [to], plus [offset] - [from] (here [offset] is [from]). */
    @JvmStatic
    fun c(to: Float, from: Float, fraction: Float, offset: Float): Float = (to - from) * fraction + offset

    /** A builder holding [a], [b] and [c] in that order. */
    @JvmStatic
    fun n(a: String?, b: String?, c: String?): StringBuilder = StringBuilder().append(a).append(b).append(c)
}
