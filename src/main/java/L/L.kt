/*
 * Font-request result types: h_2 pairs a typeface with a status code, and a_2 is a Runnable that
 * reports a failure reason to the callback on whatever thread runs it.
 */
package L

import android.graphics.Typeface
import androidx.core.provider.FontsContractCompat

// R8 names of androidx.core's font-request result types (androidx.core.provider).

/** The outcome of a font request: [a] the typeface, [b] 0 or the failure reason. */
class h_2(@JvmField val a: Typeface?, @JvmField val b: Int)

/** Tells [callback] that the request failed with [reason]. */
class a_2(private val callback: FontsContractCompat.FontRequestCallback, private val reason: Int) : Runnable {
    override fun run() = callback.onTypefaceRequestFailed(reason)
}
