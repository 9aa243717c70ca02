/*
 * A buffer-backed image for a decoder: header orientation and type, a bitmap decode with optional
 * options, and release when done.
 */
package imagereader

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.load.ImageHeaderParser

/** An image to decode from a buffer: its header facts and the decoded bitmap. */
interface Source {
    fun release()

    fun getOrientation(): Int

    fun decodeBitmap(options: BitmapFactory.Options?): Bitmap?

    fun getImageType(): ImageHeaderParser.ImageType?
}
