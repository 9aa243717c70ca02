/*
 * A synchronized list of free bitmaps: it keeps only mutable, unrecycled ones, and get needs an
 * exact width, height and config match.
 */
package pool

import android.graphics.Bitmap

/** Keeps bitmaps for reuse; [put] hands one back, [get] takes one of the size (or a new one). */
open class BitmapStore {
    private val free = ArrayList<Bitmap>()

    @Synchronized
    fun put(bitmap: Bitmap) {
        if (bitmap.isMutable && !bitmap.isRecycled) free.add(bitmap)
    }

    @Synchronized
    fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        val index = free.indexOfFirst { it.width == width && it.height == height && it.config == config }
        // A reused bitmap keeps its old pixels; nothing here clears it.
        return if (index >= 0) free.removeAt(index) else Bitmap.createBitmap(width, height, config)
    }
}
