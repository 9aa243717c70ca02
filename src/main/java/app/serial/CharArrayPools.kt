/*
 * One shared char-buffer pool, with the ceiling kept beside it.
 */
package app.serial

import app.collections.ElementDeque

/** Char buffers kept for reuse by the JSON writers: [a] counts the pooled chars, [b] holds them. */
class CharArrayPool {
    @JvmField
    var a: Int = 0

    @JvmField
    val b: Any = ElementDeque<CharArray>()
}

/**
 * A single process-wide pool; the pool class itself takes no lock.
 */
object CharArrayPools {
    @JvmField
    val pool = CharArrayPool()
}

/**
 * 1024 * 1024 = 1,048,576 chars, about 2 MiB, since a Char takes 2 bytes.
 */
object CharArrayPoolLimit {
    /** At most this many chars stay pooled. */
    @JvmField
    val maxChars: Int = 1024 * 1024
}
