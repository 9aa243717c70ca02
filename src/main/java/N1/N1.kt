package N1

import android.graphics.Bitmap
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.annotation.RequiresApi
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import java.io.File

// R8 names of Glide's bitmap resource classes (com.bumptech.glide.load.resource.bitmap) and a
// Kotlin exception.

/** BitmapEncoder with encode under its shrunk name [m]. */
open class b_2(arrayPool: ArrayPool) : BitmapEncoder(arrayPool) {
    fun m(resource: Resource<Bitmap>, file: File, options: Options): Boolean = encode(resource, file, options)
}

/** BitmapResource(bitmap, pool), with the pool first. */
fun d_2(pool: BitmapPool, bitmap: Bitmap): BitmapResource = BitmapResource(bitmap, pool)

/** The resource of a decoded animated image: the drawable, which recycling stops and clears. */
@RequiresApi(Build.VERSION_CODES.P)
class A_2(private val drawable: AnimatedImageDrawable, @Suppress("UNUSED_PARAMETER") kind: Int) : Resource<Drawable> {
    override fun getResourceClass(): Class<Drawable> = Drawable::class.java

    override fun get(): Drawable = drawable

    /** Width x height x 4 bytes for each of two frames, as Glide estimates it. */
    override fun getSize(): Int = drawable.intrinsicWidth * drawable.intrinsicHeight * 4 * 2

    override fun recycle() {
        drawable.stop()
        drawable.clearAnimationCallbacks()
    }
}

/** NoWhenBranchMatchedException (R8 merged Kotlin's exceptions into one class with a kind). */
class E(@JvmField val kind: Int) : NoWhenBranchMatchedException()
