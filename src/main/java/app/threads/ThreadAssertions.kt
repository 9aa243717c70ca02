/*
 * Delegates to Glide's Util.assertMainThread, which throws when called off the main thread.
 */
package app.threads

import com.bumptech.glide.util.Util

/** Checks on the calling thread. */
object ThreadAssertions {
    @JvmStatic
    fun assertMainThread() = Util.assertMainThread()
}
