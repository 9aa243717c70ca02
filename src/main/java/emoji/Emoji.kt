/*
 * Holds the data types of an emoji scan. A trie of code points has nodes that may end at an
 * EmojiEntry, and a matcher walks the trie while tracking its progress. A span draws each emoji,
 * and a paint-based glyph test gives the answer that each entry caches in glyphFlags.
 */
package emoji

import android.text.TextPaint
import android.text.style.ReplacementSpan
import android.util.SparseArray
import androidx.core.view.I_2

/** Receives the emoji found in a text; [handle] answers whether to keep looking. */
interface EmojiCallback {
    fun handle(charSequence: CharSequence, start: Int, end: Int, entry: EmojiEntry?): Boolean

    fun getResult(): Any?
}

/**
 * One emoji of the metadata: its table in the metadata flatbuffer and the cached answer whether
 * the device font draws it (low two bits of [glyphFlags]: 0 unknown, 1 no, 2 yes).
 */
class EmojiEntry(private val metadata: I_2) {
    @JvmField
    var glyphFlags: Int = 0

    fun getMetadata(): I_2 = metadata
}

/** A node of the emoji trie: the next code points, and the emoji ending here if any. */
class EmojiNode {
    @JvmField
    val children: SparseArray<EmojiNode>? = SparseArray()

    @JvmField
    var entry: EmojiEntry? = null
}

/** The state of one walk through the emoji trie (state 2 = inside a candidate). */
class EmojiMatcher(private val root: EmojiNode) {
    @JvmField var currentNode: EmojiNode = root
    @JvmField var flushNode: EmojiNode = root
    @JvmField var state: Int = 1
    @JvmField var matchedCount: Int = 0
    @JvmField var lastCodePoint: Int = 0

    /**
     * Only state, currentNode and matchedCount return to their start values; flushNode and
     * lastCodePoint are left as they are.
     */
    fun reset() {
        state = 1
        currentNode = root
        matchedCount = 0
    }

    /** A lone code point is an emoji only when asked for emoji presentation (U+FE0F follows). */
    fun isEmojiPresentation(): Boolean = lastCodePoint == 0xFE0F
}

/** The span an emoji is drawn with. */
abstract class EmojiRangeSpan(@JvmField val entry: EmojiEntry) : ReplacementSpan()

/** Tells whether the device font can draw a text. */
interface GlyphTester

/** Asks [paint] whether it has a glyph for the text. */
class PaintGlyphTester : GlyphTester {
    @JvmField
    val paint = TextPaint()

    /**
     * A ThreadLocal starts empty on each thread, so its first user there must create and store a
     * builder; reusing that builder avoids allocating one per test.
     */
    companion object {
        /** A string builder per thread, reused for every test. */
        @JvmField
        val builderCache = ThreadLocal<StringBuilder>()
    }
}
