/*
 * Percent-encodes text with URLEncoder's form rules.
 */
package http

import java.net.URLEncoder

/** Percent-encoding of URL parameters. */
object UrlCodec {
    /** Encodes [text] as UTF-8; a space becomes + when [spaceToPlus], %20 otherwise. */
    @JvmStatic
    fun encode(text: String, spaceToPlus: Boolean): String {
        val encoded = URLEncoder.encode(text, "UTF-8")
        // A literal + is already encoded as %2B, so only spaces change: "a b+c" gives a%20b%2Bc.
        return if (spaceToPlus) encoded else encoded.replace("+", "%20")
    }
}
