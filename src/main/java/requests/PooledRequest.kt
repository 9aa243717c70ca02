/*
 * Public mutable fields let one instance be refilled for reuse.
 */
package requests

/** A reusable request holding a key and value. */
class PooledRequest {
    @JvmField var key: Any? = null
    @JvmField var value: Any? = null
}
