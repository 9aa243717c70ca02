/*
 * Declares one method returning a Random for the current caller.
 */
package app.random

import java.util.Random

/** A source of random numbers that hands out the generator of the calling thread. */
abstract class NavDestinationFilter {
    abstract fun getRandom(): Random
}
