/*
 * Holds the states a DataStore's cached value can be in, plus a directory observer that passes the
 * name of each file moved into the directory to many listeners.
 */
package g0

import android.os.FileObserver

// R8 names of DataStore's internal state and file-observer classes (androidx.datastore.core).

/** The state of a DataStore's cached value. */
sealed class v0_2

/** Not read yet (UnInitialized). */
class Y_2 : v0_2()

/** The current value [b] (Data). */
class d_2(@JvmField val b: Any?) : v0_2()

/** The store is closed; [b] is why (Final). */
class l0_2(@JvmField val b: Throwable) : v0_2()

/** Reading failed with [b] (ReadException). */
class x0_2(@JvmField val b: Throwable) : v0_2()

/**
 * One file observer shared by every listener of a directory (MulticastFileObserver): [a] holds
 * the listeners, which hear the name of each file moved into the directory. [c] maps directories
 * to their observers; [b] guards it.
 */
@Suppress("DEPRECATION")
class k0_2(path: String) : FileObserver(path, MOVED_TO) {
    @JvmField
    val a = java.util.concurrent.CopyOnWriteArraySet<(String?) -> Unit>()

    /**
     * Fires on FileObserver's own thread, and only for the MOVED_TO events named in the
     * constructor. The copy-on-write set is iterated as a snapshot, so a listener added during
     * delivery hears only later events.
     */
    override fun onEvent(event: Int, path: String?) {
        for (listener in a) listener.invoke(path)
    }

    companion object {
        @JvmField
        val b = Any()

        @JvmField
        val c = LinkedHashMap<String, k0_2>()
    }
}
