/*
 * A stream-backed image for a decoder: decode options are required, the image type is never null,
 * and buffer growth can be stopped.
 */
package imaging

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.load.ImageHeaderParser

/** An image to decode from a rewindable stream: its header facts and the decoded bitmap. */
interface Source {
    fun stopGrowingBuffers()

    fun getOrientation(): Int

    fun decodeBitmap(options: BitmapFactory.Options): Bitmap?

    fun getImageType(): ImageHeaderParser.ImageType
}
