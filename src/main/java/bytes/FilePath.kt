/*
 * Wraps a path string and compares it by exact text, so two spellings of one file's path are not
 * equal.
 */
package bytes

/** A file-system path as text. */
class FilePath(@JvmField val path: String) {
    override fun equals(other: Any?): Boolean = other is FilePath && other.path == path

    override fun hashCode(): Int = path.hashCode()

    override fun toString(): String = path
}
