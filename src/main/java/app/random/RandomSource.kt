/*
 * nextIntInRange adds from to nextInt(until - from), so 3 and 7 give 3 to 6; an until not above
 * from throws.
 */
package app.random

import java.util.Random

/** A platform source of random numbers: [random] is the generator to use on the calling thread. */
abstract class RandomSource {
    abstract val random: Random

    /** A number from [from] (inclusive) to [until] (exclusive). */
    open fun nextIntInRange(from: Int, until: Int): Int = from + random.nextInt(until - from)
}
