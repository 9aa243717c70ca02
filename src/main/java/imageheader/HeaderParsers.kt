/*
 * Forwards orientation and type queries to Glide's parser utilities after casting an untyped list
 * to header parsers.
 */
package imageheader

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParserUtils
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import java.io.InputStream

/** Asks each image header parser in turn, as glide's ImageHeaderParserUtils does. */
object HeaderParsers {
    /**
     * The cast is unchecked, so an element that is not an ImageHeaderParser only throws
     * ClassCastException when the utilities read it.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun getOrientation(parsers: List<*>, stream: InputStream, pool: ArrayPool): Int =
        ImageHeaderParserUtils.getOrientation(parsers as List<ImageHeaderParser>, stream, pool)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun getType(parsers: List<*>, stream: InputStream, pool: ArrayPool): ImageHeaderParser.ImageType =
        ImageHeaderParserUtils.getType(parsers as List<ImageHeaderParser>, stream, pool)
}
