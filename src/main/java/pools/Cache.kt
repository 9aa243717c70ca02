/*
 * create passes the size and factory to Pool's constructor unchanged.
 */
package pools

import app.autoreply.rulestore.Pool

/** Pools that make a new instance with a factory when they have none to hand out. */
object Cache {
    @JvmStatic
    fun create(size: Int, factory: () -> Any?): Pool<Any?> = Pool(size, factory)
}
