/*
 * Gives each thread its own Random, made on that thread's first get.
 */
package app.random

import java.util.Random

/** Holds one Random per thread, created on first use. */
class RandomHolder(private val kind: Int) : ThreadLocal<Any?>() {
    override fun initialValue(): Any? = Random()
}
