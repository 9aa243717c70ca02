/*
 * Both overloads forward to the standard addAll; an array and a vararg erase to one JVM signature,
 * hence @JvmName on the second.
 */
package collection

/** Collection helpers (the standard library's, under the name the models call them by). */
object CollectionUtils {
    @JvmStatic
    fun <T> addAll(collection: MutableCollection<in T>, elements: Array<out T>): Boolean = collection.addAll(elements)

    @JvmStatic
    @JvmName("addAllOf")
    fun <T> addAll(collection: MutableCollection<in T>, vararg elements: T): Boolean = collection.addAll(elements)
}
