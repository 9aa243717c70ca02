/*
 * Declares the single function that turns an emoji entry into its span.
 */
package spans

import emoji.EmojiEntry
import emoji.EmojiRangeSpan

/** Makes the span that draws one emoji. */
fun interface SpanMaker {
    fun create(entry: EmojiEntry): EmojiRangeSpan
}
