/*
 * The contract of a decoded value: get it, report its size, and recycle it when done.
 */
package app.engine

/** A decoded resource of an image pipeline, recycled when no longer used. */
interface Resource<T> {
    fun get(): T
    fun getSize(): Int
    fun recycle()
}
