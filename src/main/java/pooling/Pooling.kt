/*
 * Three small pool contracts: a factory for new instances, a released flag, and objects that
 * expose that flag through getVerifier.
 */
package pooling

/** Makes a new instance when the pool has none to hand out. */
fun interface InstanceFactory {
    fun create(): Any?
}

/** Whether a pooled instance is back in its pool. */
class PoolState {
    @JvmField
    var released: Boolean = false
}

/** An instance that can live in a pool. */
interface PooledObject {
    fun getVerifier(): PoolState
}
