package app.logging

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity as CompatActivity
import app.handlers.KeyedEntry
import app.keys.GeminiContinuation
import app.loaders.LoaderFactory
import app.loaders.LoaderSource
import app.loaders.MultiLoaderFactory
import app.loaders.Target
import app.loaders.TargetImpl
import app.permissionhelper.ActivityHelper
import app.permissions.ActivityOrFragmentPermissions as CompatActivityHelper
import app.permissions.PermissionHost
import app.util.HexDigits
import app.values.ValuesBuilder
import app.values.ValuesMap
import java.util.ArrayDeque
import java.util.Collections
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap

/**
 * Shared base whose [store] holds the backing object of the concrete subclass:
 * a minimum level, a name to values map, a key queue, a tree map or a keyed registry.
 */
abstract class AbstractLogger : LoaderFactory, PermissionHost, ValuesBuilder {
    @JvmField
    var store: Any? = null

    constructor(store: Any?) {
        this.store = store
    }

    /**
     * Kind 6 gives a case-insensitive tree map, kind 7 a values map, and any other kind a key
     * queue with room for 20 entries.
     */
    constructor(kind: Int) {
        when (kind) {
            6 -> store = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)
            7 -> store = ValuesMap()
            else -> {
                // reading the table makes sure HexDigits is initialised before the queue is created
                val hexChars = HexDigits.CHARS
                store = ArrayDeque<GeminiContinuation>(20)
            }
        }
    }

    /**
     * Each entry is stored under its own key, so a later entry with an equal key replaces an
     * earlier one.
     */
    constructor(vararg entries: KeyedEntry) {
        store = ConcurrentHashMap<Any, KeyedEntry>(entries.size)
        for (entry in entries) {
            (store as ConcurrentHashMap<Any, KeyedEntry>).put(entry.key(), entry)
        }
    }

    constructor()

    open fun append(name: String, value: String) {
        validateValue(value)
        listFor(name).add(value)
    }

    /**
     * The list is created even when [values] is empty; values are validated one by one, so a
     * failing value leaves the earlier ones added.
     */
    override fun appendAll(name: String, values: List<String>) {
        val list = listFor(name)
        for (value in values) {
            validateValue(value)
            list.add(value)
        }
    }

    open fun debug(msg: String) {
        logIfEnabled(Level.DEBUG, msg)
    }

    override fun entries(): Set<Map.Entry<String, List<String>>> {
        val set = (store as Map<String, List<String>>).entries
        return Collections.unmodifiableSet(set)
    }

    /** Returns the value list stored under [name], creating and registering it when missing. */
    open fun listFor(name: String): MutableList<String> {
        val map = store as MutableMap<String, MutableList<String>>
        var list = map[name]
        if (list == null) {
            list = ArrayList()
            validateName(name)
            map[name] = list
        }
        return list
    }

    /**
     * Returns null both when the name is absent and when its list is empty.
     */
    open fun get(name: String): String? {
        val list = getAll(name)
        if (list != null) {
            return list.firstOrNull()
        }
        return null
    }

    open fun getAll(name: String): List<String>? {
        return (store as Map<String, List<String>>)[name]
    }

    override fun build(factory: MultiLoaderFactory): Target {
        return TargetImpl(store as LoaderSource, 2)
    }

    /**
     * A missing key gives an empty string, never null; with the kind 6 map, "Abc" and "ABC" find
     * the same entry.
     */
    open fun getOrEmpty(key: String): String {
        val value = (store as TreeMap<String, String>)[key]
        return value ?: ""
    }

    /**
     * Enabled when the stored minimum level is declared at or before [level]; levels declared
     * before the stored one are dropped.
     */
    open fun isAt(level: Level): Boolean {
        return (store as Level).compareTo(level) <= 0
    }

    open fun logIfEnabled(level: Level, msg: String) {
        if (isAt(level)) {
            log(level, msg)
        }
    }

    /** Queues [key] for reuse while fewer than 20 keys are waiting. */
    open fun offer(key: GeminiContinuation) {
        val queue = store as ArrayDeque<GeminiContinuation>
        // Once 20 keys are waiting, further keys are dropped instead of queued, which keeps the
        // queue bounded.
        if (queue.size < 20) {
            queue.offer(key)
        }
    }

    open fun put(key: String, value: String) {
        (store as TreeMap<String, String>)[key] = value
    }

    /** Returns true when any of [perms] has no rationale to show. */
    open fun anyPermanentlyDenied(perms: List<String>): Boolean {
        // Stops at the first permission with no rationale; an empty list returns false.
        for (perm in perms) {
            if (!shouldShowRationale(perm)) {
                return true
            }
        }
        return false
    }

    open fun validateName(name: String) {}

    open fun validateValue(value: String) {}

    // The permission members below belong to the permission-helper kinds; the logger kinds never
    // receive them.
    open fun requestPermissions(requestCode: Int, vararg perms: String): Unit = throw UnsupportedOperationException()

    /**
     * Log a message with given [level]
     * @param level - debug level
     * @param msg - message
     */
    open fun log(level: Level, msg: String): Unit = throw UnsupportedOperationException()

    /** The minimum level a logger kind writes (kept in [store]). */
    var level: Level
        get() = store as Level
        set(value) {
            store = value
        }

    fun write(level: Level, msg: String) = log(level, msg)

    open fun getContext(): Context = throw UnsupportedOperationException()

    open fun shouldShowRationale(perm: String): Boolean = throw UnsupportedOperationException()

    open fun showRationale(
        rationale: String,
        positiveButton: String,
        negativeButton: String,
        theme: Int,
        requestCode: Int,
        vararg perms: String
    ): Unit = throw UnsupportedOperationException()

    companion object {
        @JvmStatic
        fun newInstance(activity: Activity): AbstractLogger {
            if (activity is CompatActivity) {
                return CompatActivityHelper(activity, 0)
            }
            return ActivityHelper(activity)
        }
    }
}
