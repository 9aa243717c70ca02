/*
 * Pairs a bitmap with its store: recycle hands the bitmap to store.put, and wrap returns null for
 * a null bitmap.
 */
package bitmaps

import android.graphics.Bitmap
import pool.BitmapStore
import resources.ResourceRef

/** A bitmap resource whose bitmap goes back to [store] when it is recycled. */
class BitmapRef(val bitmap: Bitmap, private val store: BitmapStore) : ResourceRef(bitmap) {
    fun recycle() = store.put(bitmap)

    companion object {
        @JvmStatic
        fun wrap(store: BitmapStore, bitmap: Bitmap?): BitmapRef? = bitmap?.let { BitmapRef(it, store) }
    }
}
