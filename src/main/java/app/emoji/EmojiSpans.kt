/*
 * Emoji spans that measure and draw the replaced characters with the given Paint, a Spannable that
 * hands every call to the text it wraps, and the contract of the callback that places the spans.
 */
package app.emoji

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Spannable
import android.text.style.ReplacementSpan

/** One emoji of the metadata: its flags (bit 4 = drawn by the font itself, no span needed). */
open class EmojiMetadata(@JvmField val flags: Int)

/** Draws one emoji in place of its characters. */
class EmojiGlyphSpan(@JvmField val metadata: EmojiMetadata) : ReplacementSpan() {
    /**
     * The width is the measured width of the original characters, cut down to an Int; the font
     * metrics are not changed.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        paint.measureText(text, start, end).toInt()

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        // Draws at the baseline y; nothing is drawn when the text is null.
        if (text != null) canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }
}

/** A text with emoji spans set on it. */
class EmojiSpannable(private val text: Spannable) : Spannable by text {
    /**
     * toString is overridden so the plain text is returned instead of the wrapper object's default
     * string.
     */
    override fun toString(): String = text.toString()
}

/** Puts a span on each emoji found; [getResult] is the spanned text (null when none was found). */
interface EmojiCallback {
    fun applyStyleSpan(charSequence: CharSequence, start: Int, end: Int, style: EmojiMetadata): Boolean

    fun getResult(): EmojiSpannable?
}
