package app.threads

import android.os.Looper

/** Checks on the calling thread. */
object ThreadAssertions {
    @JvmStatic
    fun assertMainThread() {
        require(Looper.myLooper() == Looper.getMainLooper()) { "You must call this method on the main thread" }
    }
}
