/*
 * Wraps an AnimatedImageDrawable, available from API 28, as a Glide Resource that hands out the
 * same drawable on every get and reports a size computed from its intrinsic dimensions for cache
 * accounting.
 */
package N1

import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.annotation.RequiresApi
import com.bumptech.glide.load.engine.Resource

// R8 names of Glide's bitmap resource classes (com.bumptech.glide.load.resource.bitmap).

/** The resource of a decoded animated image: the drawable, which recycling stops and clears. */
@RequiresApi(Build.VERSION_CODES.P)
class A_2(private val drawable: AnimatedImageDrawable, @Suppress("UNUSED_PARAMETER") kind: Int) : Resource<Drawable> {
    override fun getResourceClass(): Class<Drawable> = Drawable::class.java

    override fun get(): Drawable = drawable

    /** Width x height x 4 bytes for each of two frames, as Glide estimates it. */
    override fun getSize(): Int = drawable.intrinsicWidth * drawable.intrinsicHeight * 4 * 2

    override fun recycle() {
        // Playback is stopped before the animation callbacks are dropped, so the drawable neither
        // animates nor calls back after the resource is freed.
        drawable.stop()
        drawable.clearAnimationCallbacks()
    }
}
