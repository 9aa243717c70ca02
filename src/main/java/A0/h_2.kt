/*
 * Runnable that delivers a retrieved typeface to a FontsContractCompat callback when it runs; a
 * null typeface leaves the callback uncalled.
 */
package A0

import android.graphics.Typeface
import androidx.core.provider.FontsContractCompat

/** Hands a retrieved typeface to a font-request callback. */
class h_2(
    private val callback: FontsContractCompat.FontRequestCallback,
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val typeface: Typeface?,
    @Suppress("UNUSED_PARAMETER") flag: Boolean,
) : Runnable {
    override fun run() {
        if (typeface != null) callback.onTypefaceRetrieved(typeface)
    }
}
