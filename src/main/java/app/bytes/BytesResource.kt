/*
 * Wraps a byte array as a resource whose size is the array length and whose recycle does nothing.
 */
package app.bytes

import app.engine.Resource

/** Encoded image bytes as a pipeline resource. */
class BytesResource(private val bytes: ByteArray) : Resource<ByteArray> {
    override fun get(): ByteArray = bytes
    override fun getSize(): Int = bytes.size
    override fun recycle() {}
}
