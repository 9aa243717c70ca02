/*
 * Adapts two Glide contracts to short-named members: m_2 turns an int code into Glide's
 * EncodeStrategy and forwards encode to m, and n_2 forwards disk-cache-key hashing to
 * updateDigest.
 */
package E1

import android.content.Context
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import java.io.File

// R8 names of Glide's load types (com.bumptech.glide.load).

/**
 * ResourceEncoder under its shrunk member names: [h] the encode strategy as an int (the
 * strategy's position plus one: 1 source, 2 transformed, 3 none) and [m] encodes.
 */
interface m_2 : ResourceEncoder<Any?> {
    fun h(options: Options): Int

    fun m(data: Any, file: File, options: Options): Boolean

    /**
     * The code counts from one in EncodeStrategy's declaration order, so h returning 2 picks
     * values()[1]; 0 or a value past the last entry throws ArrayIndexOutOfBoundsException.
     */
    override fun getEncodeStrategy(options: Options): EncodeStrategy = EncodeStrategy.values()[h(options) - 1]

    /**
     * m receives the whole Resource wrapper, not the value inside it.
     */
    override fun encode(data: Resource<Any?>, file: File, options: Options): Boolean = m(data, file, options)
}

/**
 * A transformation of a decoded resource (Glide's Transformation, a cache Key): [apply] transforms
 * it, [updateDigest] is Key.updateDiskCacheKey under its shrunk name.
 */
interface n_2 : Key {
    fun apply(context: Context, resource: app.resource.NavControllerHolder, outWidth: Int, outHeight: Int): app.resource.NavControllerHolder

    fun updateDigest(messageDigest: java.security.MessageDigest)

    override fun updateDiskCacheKey(messageDigest: java.security.MessageDigest) = updateDigest(messageDigest)
}
