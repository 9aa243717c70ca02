/*
 * Presents a ShortArray as a read-only Collection of UShort, matching elements by their raw bits
 * through toShort, and iterates with UShortIterator over the same array. equals holds only for two
 * wrappers of one array instance, while hashCode follows the array's contents.
 */
package app.util3

internal class UShortCollection  constructor(private val storage: ShortArray) :
    Collection<UShort> {
    override val size: Int get() = storage.size

    override operator fun contains(element: UShort): Boolean {
        return storage.contains(element.toShort())
    }

    override fun containsAll(elements: Collection<UShort>): Boolean {
        return elements.all { it in this }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is UShortCollection) return false
        if (storage !== other.storage) return false
        return true
    }

    override fun hashCode(): Int {
        return storage.contentHashCode()
    }

    override fun isEmpty(): Boolean = storage.isEmpty()

    override fun iterator(): Iterator<UShort> = UShortIterator(storage)

    override fun toString(): String = "UShortArray(storage=" + storage.contentToString() + ")"
}
