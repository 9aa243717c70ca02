/*
 * Wraps a byte array with equals and hashCode based on its content. toString prints the cached
 * utf8 text when set, else lowercase hex, such as [hex=0aff] for the bytes 10 and -1.
 */
package bytes

/** An immutable run of bytes; [utf8] caches its text once known. */
class ByteBlock(@JvmField val data: ByteArray) {
    @JvmField
    var utf8: String? = null

    fun size(): Int = data.size

    override fun equals(other: Any?): Boolean = other is ByteBlock && other.data.contentEquals(data)

    override fun hashCode(): Int = data.contentHashCode()

    override fun toString(): String = utf8 ?: data.joinToString("", "[hex=", "]") { "%02x".format(it) }
}
