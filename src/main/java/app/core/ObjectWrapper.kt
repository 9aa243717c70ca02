/*
 * Bundles two untyped slots, payload and extra, whose meaning depends on which constructor filled
 * them; kind records 5, 2, 3 or 4 for the fixed constructors, or a caller-chosen value. Each
 * method casts the slots to the types it expects: receiver registration uses payload as ObjectPool
 * and extra as ActionBarDelegate, menu wrapping uses a Context and a MenuMapping cache, fetcher
 * creation a Context and a Class, and toString and getParameter a String and a BackStackEntry
 * list. A method used on an object built for another role fails at its cast. countRows and
 * findStartOffset need no slots and work only from the subclass's getWidth.
 */
package app.core

import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.util.SparseIntArray
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuItemWrapperICS
import app.actionbar.ActionBarDelegate
import app.http.BackStackEntry
import app.http.HttpSeparators
import app.loader.DataFetcher
import app.loader.DataSource
import app.loader.LoaderRegistry
import app.menu.MenuItemKey
import app.menu.MenuMapping
import app.pool.ObjectPool
import app.core2.Session
import java.io.File
import java.io.Serializable

/**
 * A generic object or value wrapper (includes a [kind]).
 */
abstract class ObjectWrapper : DataSource {

    /**
     * Read only by toString, which formats the parameter text just for kind 5.
     */
    val kind: Int

    /**
     * Holds a Context, a String, a SparseIntArray, an ObjectPool or null, depending on the
     * constructor and on receiver registration.
     */
    var payload: Any?

    var extra: Any?

    constructor(payload: Any?, extra: Serializable?, kind: Int) {
        this.kind = kind
        this.payload = payload
        this.extra = extra
    }

    constructor(content: String, parameters: List<BackStackEntry>) {
        kind = 5
        payload = content
        extra = parameters
    }

    constructor(context: Context) {
        kind = 2
        payload = context
        extra = null
    }

    /**
     * Both slots start as empty SparseIntArrays; clearCache empties only payload.
     */
    constructor() {
        kind = 3
        payload = SparseIntArray()
        extra = SparseIntArray()
    }

    /**
     * payload stays null until registerReceiver puts an ObjectPool there.
     */
    constructor(delegate: ActionBarDelegate) {
        kind = 4
        payload = null
        extra = delegate
    }

    abstract fun reset()

    abstract fun getFlags(): Int

    /**
     * Number of columns of element at position.
     *
     * @param i index
     */
    abstract fun getWidth(i: Int): Int

    /**
     * Unregister the registered broadcast receiver.
     */
    fun unregister() {
        // A null payload means nothing is registered, so repeated calls do nothing.
        val broadcastReceiver = payload as ObjectPool?
        if (broadcastReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; that is swallowed, and payload is cleared either way.
            try {
                (extra as ActionBarDelegate).context.unregisterReceiver(broadcastReceiver)
            } catch (ignore: IllegalArgumentException) {
                // not registered.
            }
            payload = null
        }
    }

    /**
     * Get session.
     */
    fun getSession(): Session {
        return extra as Session
    }

    /**
     * Wrap a menu item, reusing a cached wrapper when there is one.
     *
     * @param menuItem menu item to wrap.
     */
    fun wrapMenuItem(menuItem: MenuItem): MenuItem {
        var result = menuItem
        // Only MenuItemKey items are wrapped; any other item is returned unchanged.
        if (menuItem is MenuItemKey) {
            // The cache is created on first use, so extra must be null or a MenuMapping here.
            if (extra == null) {
                extra = MenuMapping(0)
            }
            val menuItemWrapper = (extra as MenuMapping).get(menuItem) as MenuItem?
            if (menuItemWrapper == null) {
                // On a cache miss the new wrapper is stored, so later calls for the same item
                // return this same instance.
                result = MenuItemWrapperICS(payload as Context, menuItem)
                (extra as MenuMapping).put(menuItem, result)
            } else {
                result = menuItemWrapper
            }
        }
        return result
    }

    /**
     * Index of the row that holds the element at [position].
     *
     * @param position element index
     * @param spanCount max columns per row
     */
    fun countRows(position: Int, spanCount: Int): Int {
        // Replays the row layout from element 0. Example with spanCount 3 and widths [2, 2, 1],
        // position 2: after i=0 span is 2; i=1 makes span 4 > 3, so row becomes 1 and span 2; then
        // 2 + 1 fits in 3, giving row 1.
        val spanSize = getWidth(position)
        var span = 0
        var row = 0
        for (i in 0 until position) {
            val size = getWidth(i)
            span += size
            // An exact fill closes the row. An overflow means element i opened a new row, so only
            // its own width is carried.
            if (span == spanCount) {
                row++
                span = 0
            } else if (span > spanCount) {
                row++
                span = size
            }
        }
        // If the element does not fit in the space left, it wraps and lands one row further down.
        return if (span + spanSize > spanCount) {
            row + 1
        } else row
    }

    /**
     * Create a new data fetcher.
     *
     * @param factory registry used to build the underlying loaders.
     */
    override fun createFetcher(factory: LoaderRegistry): DataFetcher {
        // extra must hold the data class and payload a Context; the registry builds one loader for
        // File sources and one for Uri sources.
        val dataClass = extra as Class<*>
        return FileFetcher(payload as Context, factory.build(File::class.java, dataClass), factory.build(Uri::class.java, dataClass), dataClass)
    }

    /**
     * Offset of the element at [position] within its row.
     *
     * @param position element index
     * @param spanCount max columns per row
     */
    fun findStartOffset(position: Int, spanCount: Int): Int {
        // A full-width element always starts at offset 0.
        val spanSize = getWidth(position)
        if (spanSize == spanCount) {
            return 0
        }
        // Same replay as countRows without counting rows. With spanCount 3, widths [2, 2, 1] and
        // position 2, span ends at 2, and 1 + 2 <= 3 gives offset 2.
        var span = 0
        for (i in 0 until position) {
            val size = getWidth(i)
            span += size
            if (span == spanCount) {
                span = 0
            } else if (span > spanCount) {
                span = size
            }
        }
        if (spanSize + span <= spanCount) {
            return span
        }
        // The element does not fit after the previous ones, so it opens a new row at offset 0.
        return 0
    }

    /**
     * Clear the cache of rows.
     */
    fun clearCache() {
        (payload as SparseIntArray).clear()
    }

    /**
     * Create the intent filter for the broadcast receiver.
     */
    abstract fun createFilter(): IntentFilter?

    /**
     * Query a parameter.
     *
     * @param name parameter key, matched ignoring case.
     */
    fun getParameter(name: String): String? {
        // extra must be the parameter list. The scan returns the first match, so with duplicate
        // names the earlier entry wins; an absent name gives null.
        val list = extra as List<BackStackEntry>
        for (i in 0..list.lastIndex) {
            val p = list[i]
            if (p.name.equals(name, true)) {
                return p.value
            }
        }
        return null
    }

    /**
     * Register broadcast receiver.
     */
    fun registerReceiver() {
        // Dropping any earlier registration first keeps a receiver from being registered twice.
        unregister()
        val intentFilter = createFilter()
        // createFilter must return non-null here; a filter with no actions leaves nothing
        // registered.
        if (intentFilter!!.countActions() == 0) {
            return
        }
        // unregister has just left payload null, so a fresh ObjectPool tied to this wrapper is
        // created.
        if (payload as ObjectPool? == null) {
            payload = ObjectPool(this, 1)
        }
        (extra as ActionBarDelegate).context.registerReceiver(payload as ObjectPool, intentFilter)
    }

    override fun toString(): String {
        // Any kind other than 5 uses the default Object text.
        if (kind != 5) {
            return super.toString()
        }
        val str = payload as String
        val list = extra as List<BackStackEntry>
        if (list.isEmpty()) {
            return str
        }
        // Sizes the buffer for "; ", "=" and the raw text of each parameter; quoting can exceed it
        // and the builder grows.
        val sb = StringBuilder(
            str.length + list.sumOf {
                it.name.length + it.value.length + 3
            }
        )
        sb.append(str)
        // Example: "text/html" with charset=utf-8 gives "text/html; charset=utf-8".
        for (p in list) {
            sb.append("; ")
            sb.append(p.name)
            sb.append("=")
            sb.append(formatParameterValue(p.value))
        }
        return sb.toString()
    }

    // Quotes the value when it is empty, has an unescaped quote inside, or holds a separator.
    private fun formatParameterValue(str: String): String {
        // An empty value skips both checks and is written as two quote marks.
        if (str.isNotEmpty()) {
            var unescapedQuote = false
            // A value already wrapped in quotes is kept as is, unless an inner quote is unescaped.
            if (str.length >= 2 && str[0] == '"' && str[str.length - 1] == '"') {
                var index = 1
                while (true) {
                    // The search starts after the opening quote; reaching the closing quote means
                    // every inner quote was escaped.
                    index = str.indexOf('"', index)
                    if (index == str.length - 1) {
                        break
                    }
                    var slashes = 0
                    var before = index - 1
                    // Counts the backslashes before the quote; the loop stops at the latest at
                    // index 0, which holds a quote.
                    while (str[before] == '\\') {
                        slashes++
                        before--
                    }
                    // An even count, zero included, means the backslashes escape each other, not
                    // the quote.
                    if (slashes % 2 == 0) {
                        unescapedQuote = true
                        break
                    }
                    index++
                    if (index >= str.length) {
                        break
                    }
                }
                if (!unescapedQuote) {
                    return str
                }
            }
            // Otherwise the value is left bare only if none of its characters is in
            // HttpSeparators.SEPARATORS.
            var position = 0
            while (position < str.length) {
                if (HttpSeparators.SEPARATORS.contains(str[position])) {
                    break
                }
                position++
            }
            if (position == str.length) {
                return str
            }
        }
        // Wraps in quotes and escapes quote, backslash, newline, carriage return and tab.
        val sb = StringBuilder()
        sb.append('\"')
        for (c in str) {
            if (c == '\"') {
                sb.append("\\\"")
            } else if (c == '\\') {
                sb.append("\\\\")
            } else if (c == '\n') {
                sb.append("\\n")
            } else if (c == '\r') {
                sb.append("\\r")
            } else if (c != '\t') {
                sb.append(c)
            } else {
                sb.append("\\t")
            }
        }
        sb.append('\"')
        return sb.toString()
    }
}
