/*
 * Declares one conversion step: it takes a typed resource and the decode options, and returns a
 * resource of the target type.
 */
package app.transcode

import app.engine.Resource
import app.imagedecode.Options

/** Turns a resource of one type into another (a bitmap into its encoded bytes). */
interface ResourceTranscoder<Z, R> {
    fun transcode(resource: Resource<Z>, options: Options): Resource<R>
}
