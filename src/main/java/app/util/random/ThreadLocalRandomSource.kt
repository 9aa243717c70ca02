/*
 * Hands out random numbers from the calling thread's own ThreadLocalRandom.
 */
package app.util.random

import app.random.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/** Thread-local [RandomSource] backed by [ThreadLocalRandom]. */
class ThreadLocalRandomSource : RandomSource() {

    /**
     * until is exclusive; from must be less than until, or IllegalArgumentException is thrown.
     */
    override fun nextIntInRange(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    override val random: Random
        get() = ThreadLocalRandom.current()
}
