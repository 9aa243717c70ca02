/*
 * Encodes bitmap resources to PNG bytes, and gathers the emoji text matches in a string into a
 * list.
 */
package media

import android.graphics.Bitmap
import bitmaps.BitmapRef
import emoji.EmojiCallback
import emoji.EmojiEntry
import java.io.ByteArrayOutputStream
import loading.LoadOptions
import resources.ResourceRef

/** Encodes a bitmap resource into its PNG bytes. */
class BitmapEncoder {
    fun transform(resource: BitmapRef?, options: LoadOptions): ResourceRef? {
        // A null resource returns null, and the options are never read.
        if (resource == null) return null
        val out = ByteArrayOutputStream()
        // PNG is lossless, so the platform ignores the quality value of 100.
        resource.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        // The resource is recycled right after compression, so its bitmap must not be used
        // afterwards.
        resource.recycle()
        return ResourceRef(out.toByteArray())
    }
}

/**
 * Collects the emoji found in [text] (kind 5: every match, as code-point arrays of the emoji).
 */
class TextCallback(private val text: String, private val kind: Int) : EmojiCallback {
    private val found = ArrayList<String>()

    override fun handle(charSequence: CharSequence, start: Int, end: Int, entry: EmojiEntry?): Boolean {
        // Each match is stored as the substring between start and end.
        found.add(charSequence.subSequence(start, end).toString())
        return true
    }

    override fun getResult(): Any = found
}
