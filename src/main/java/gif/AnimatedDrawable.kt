/*
 * Wraps encoded animation bytes in a Drawable that reports translucent opacity.
 */
package gif

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** An animated image as a drawable, keeping the encoded bytes it was decoded from. */
open class AnimatedDrawable(private val data: ByteArray) : Drawable() {
    /**
     * Returns the stored array itself, not a copy, so changes a caller makes reach the drawable.
     */
    fun bytes(): ByteArray = data

    override fun draw(canvas: Canvas) {}

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
