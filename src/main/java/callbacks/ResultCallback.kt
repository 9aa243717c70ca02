/*
 * onResult has an empty default body, so implementers need only deliver; ObjectPool here is a
 * separate marker type.
 */
package callbacks

/** Receives the outcome of a request: a value with [deliver], or a result [ObjectPool] with [onResult]. */
interface ResultCallback<T> {
    fun deliver(value: T)
    fun onResult(result: ObjectPool) {}
}

/** The successful result of a request. */
interface ObjectPool
