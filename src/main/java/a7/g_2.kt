/*
 * Holds either a BigDecimal or a special marker, never both: the public constructors set only the
 * value, and the three shared constants set only the marker. The parser returns those same
 * constant instances for special spellings and builds a new value for anything else.
 */
package a7

import java.math.BigDecimal

/**
 * A 128-bit-style decimal number as the value converter builds it: a BigDecimal value, or one of
 * the special values not-a-number [m], positive infinity [j] and negative infinity [k]; [e]
 * parses text ("NaN", "Infinity", "-Infinity" or a decimal).
 */
class g_2 private constructor(@JvmField val value: BigDecimal?, private val special: String?) {
    constructor(value: BigDecimal) : this(value, null)

    constructor(value: Long) : this(BigDecimal.valueOf(value), null)

    constructor(value: Int) : this(BigDecimal.valueOf(value.toLong()), null)

    fun isNaN(): Boolean = special == "NaN"

    /**
     * Any marker other than NaN counts as infinite, so j and k both answer true.
     */
    fun isInfinite(): Boolean = special != null && special != "NaN"

    /**
     * BigDecimal.equals counts scale, so 1.0 and 1.00 are unequal here.
     */
    override fun equals(other: Any?): Boolean = other is g_2 && value == other.value && special == other.special

    override fun hashCode(): Int = 31 * (value?.hashCode() ?: 0) + (special?.hashCode() ?: 0)

    override fun toString(): String = special ?: value!!.toString()

    companion object {
        @JvmField
        val m = g_2(null, "NaN")

        @JvmField
        val j = g_2(null, "Infinity")

        @JvmField
        val k = g_2(null, "-Infinity")

        @JvmStatic
        fun e(text: String): g_2 = when (text.lowercase()) {
            "nan", "-nan" -> m
            "inf", "infinity", "+inf", "+infinity" -> j
            "-inf", "-infinity" -> k
            else -> g_2(BigDecimal(text))
        }
    }
}
