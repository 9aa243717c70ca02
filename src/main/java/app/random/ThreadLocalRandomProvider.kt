/*
 * Returns a Random by casting whatever RandomHolder's get returns.
 */
package app.random

import java.util.Random

class ThreadLocalRandomProvider : NavDestinationFilter() {

    val randomHolder = RandomHolder(0)

    override fun getRandom(): Random {
        return randomHolder.get() as Random
    }

}
