/*
 * Transcoders map one ResourceRef to another under load options.
 */
package transcode

import loading.LoadOptions
import resources.ResourceRef

/** Turns one decoded resource into another (a drawable into its encoded bytes, for instance). */
interface Transcoder {
    fun transform(resource: ResourceRef, options: LoadOptions): ResourceRef?
}

/** Turns an animated drawable into the bytes of its animation. */
class AnimatedBytesTranscoder : Transcoder {
    override fun transform(resource: ResourceRef, options: LoadOptions): ResourceRef? {
        // Any other drawable type throws ClassCastException; the options are not consulted and the
        // result is never null.
        val drawable = resource.get() as gif.AnimatedDrawable
        return ResourceRef(drawable.bytes())
    }
}
