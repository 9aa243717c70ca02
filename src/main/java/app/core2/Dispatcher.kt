/*
 * Dispatcher is one class that plays many unrelated roles, and the role is chosen by kind. Each
 * constructor sets kind and stores the role's state in the two untyped slots, data and extra. Each
 * method casts those slots back to the types its constructor stored. Calling a method on an
 * instance built by a different constructor therefore fails with a ClassCastException or
 * NullPointerException. The roles cover a WorkManager dependency query, domain-suffix maps, a lock
 * file, cached Glide request managers, temp-file cleanup, ViewPager inset dispatch, a soft-cached
 * serializer lookup, an OkHttp callback that resumes a continuation, and work stopping.
 */
package app.core2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.fragment.app.FragmentManager
import androidx.work.impl.WorkDatabase_Impl
import com.google.android.material.button.MaterialButton
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.SoftReference
import java.math.BigDecimal
import java.net.SocketTimeoutException
import java.nio.channels.FileChannel
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.logging.Level
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import com.prilavex.autoreply.R
import androidx.viewbinding.ViewBindings

class Dispatcher : E1.m_2, androidx.viewbinding.ViewBinding, OnApplyWindowInsetsListener, i6.m0_2, Callback {

    // Selects which role this instance plays.
    @JvmField
    val kind: Int
    @JvmField
    var data: Any? = null
    @JvmField
    var extra: Any? = null

    /**
     * The argument order is swapped here: first goes to extra and second goes to data.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        data = second
        extra = first
    }

    /**
     * Unlike the three-argument constructor, this one keeps the argument order, with first in data
     * and second in extra. bind uses it for kind 11, with the root view in data and the button in
     * extra.
     */
    constructor(first: Any?, kind: Int, second: Any?, flag: Boolean) {
        this.kind = kind
        data = first
        extra = second
    }

    constructor(factory: com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory) {
        kind = 8
        data = HashMap<Any?, Any?>()
        extra = factory
    }

    constructor(database: WorkDatabase_Impl) {
        kind = 0
        data = database
        extra = DatabaseAdapter(database, 0)
    }

    constructor(requestData: p4.e_2, continuation: T5.h_2) {
        kind = 15
        data = requestData
        extra = continuation
    }

    /**
     * Only the path is set, for example "db" becomes "db.lck". extra stays null until lockFile
     * opens the channel.
     */
    constructor(path: String) {
        kind = 7
        data = path + ".lck"
    }

    /**
     * compute is only invoked on a cache miss in e. extra holds the cache that e reads references
     * from.
     */
    constructor(compute: Function1<Any?, Any?>) {
        kind = 14
        data = compute
        extra = i6.p_2()
    }

    constructor(processor: androidx.work.impl.Processor, workTaskExecutor: androidx.work.impl.utils.taskexecutor.TaskExecutor) {
        kind = 16
        data = processor
        extra = workTaskExecutor
    }

    /**
     * Every rule is recorded as ICANN, and the exception map stays empty. With a duplicate rule,
     * only one entry is kept.
     */
    constructor(rules: List<String>) {
        kind = 3
        com.bumptech.glide.d_2.u(rules, "Domain suffix rules")
        val suffixes = ConcurrentHashMap<String, org.apache.http.conn.util.DomainType>(rules.size)
        data = suffixes
        for (rule in rules) {
            suffixes[rule] = org.apache.http.conn.util.DomainType.ICANN
        }
        extra = ConcurrentHashMap<String, org.apache.http.conn.util.DomainType>()
    }

    /**
     * Each entry supplies a type (a), its rules (b) and optional exception rules (c). A rule that
     * appears in a later entry overwrites the type recorded by an earlier one.
     */
    constructor(entries: ArrayList<*>) {
        kind = 3
        val suffixes = ConcurrentHashMap<String, org.apache.http.conn.util.DomainType>()
        val exceptions = ConcurrentHashMap<String, org.apache.http.conn.util.DomainType>()
        data = suffixes
        extra = exceptions
        val size = entries.size
        var i = 0
        while (i < size) {
            val entry = entries[i] as G6.c_2
            i++
            val type = entry.a
            @Suppress("UNCHECKED_CAST")
            for (rule in entry.b as List<String>) {
                suffixes[rule] = type
            }
            val exceptionRules = entry.c
            if (exceptionRules != null) {
                @Suppress("UNCHECKED_CAST")
                for (rule in exceptionRules as List<String>) {
                    exceptions[rule] = type
                }
            }
        }
    }

    constructor(pager: androidx.viewpager.widget.ViewPager) {
        kind = 13
        extra = pager
        // The Rect is reused on every inset pass as scratch space, so no allocation happens per
        // layout.
        data = Rect()
    }

    /**
     * Only kind 10 initializes anything. For any other kind, data and extra stay null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> {
                val file = File(System.getProperty("java.io.tmpdir"))
                data = file
                if (!file.exists()) {
                    // The result of mkdirs is ignored, so a directory that cannot be created goes
                    // unnoticed here.
                    file.mkdirs()
                }
                extra = ArrayList<Any>()
            }
        }
    }

    /**
     * Each tracked pair is handled independently. A failure in e4.j.e or in the delete is logged
     * at WARNING and the loop moves on to the next pair.
     */
    fun deleteTempFiles() {
        val list = extra as ArrayList<*>
        val size = list.size
        var i = 0
        while (i < size) {
            val pair = list[i] as e4.c_2
            i++
            try {
                e4.j.e(pair.b)
                val file = pair.a
                if (!file.delete()) {
                    throw Exception("could not delete temporary file: " + file.absolutePath)
                }
            } catch (e: Exception) {
                e4.j.h.log(Level.WARNING, "could not delete file ", e)
            }
        }
        // The list is cleared even when some deletions failed, so those files are no longer
        // tracked.
        list.clear()
    }

    /**
     * Returns the work_spec_id of every dependency row whose prerequisite_id equals str, in cursor
     * order. For example, rows (A,P) and (B,P) queried with P give [A,B]. If nothing matches, the
     * list is empty.
     */
    fun getDependentWorkIds(str: String): ArrayList<String> {
        val statement = androidx.room.RoomSQLiteQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1)
        statement.bindString(1, str)
        val database: androidx.room.RoomDatabase = data as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val cursor = com.bumptech.glide.e_2.I(database, statement, false)
        try {
            val list = ArrayList<String>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0))
            }
            return list
        } finally {
            // The cursor and the pooled statement are both released in finally, so they are
            // returned even when reading a row throws.
            cursor.close()
            statement.release()
        }
    }

    /**
     * This is a double-checked lookup. The soft reference is first read without a lock, then read
     * again while synchronized on the same reference, so concurrent callers run compute at most
     * once while the cached entry stays reachable. If the GC clears the reference, the next call
     * recomputes.
     */
    override fun e(key: kotlin.reflect.KClass<*>): kotlinx.serialization.KSerializer<*>? {
        val reference = (extra as i6.p_2).get(B1.a_2.s0(key)) as i6.T_2
        var entry: Any? = reference.a.get()
        if (entry == null) {
            synchronized(reference) {
                entry = reference.a.get()
                if (entry == null) {
                    // The cached object is the i6.j instance rather than the serializer itself. A
                    // null from compute therefore still leaves a non-null entry and is not
                    // recomputed on every call.
                    entry = i6.j((data as Function1<Any?, Any?>).invoke(key) as kotlinx.serialization.KSerializer<*>?)
                    reference.a = SoftReference(entry)
                }
            }
        }
        return (entry as i6.j).a
    }

    /**
     * Request managers are keyed by lifecycle. Once a manager exists for a lifecycle, later calls
     * return it and ignore the other arguments.
     */
    fun getOrCreateRequestManager(
        context: Context,
        glide: com.bumptech.glide.Glide,
        lifecycle: androidx.lifecycle.Lifecycle,
        fragmentManager: FragmentManager,
        isParentVisible: Boolean): com.bumptech.glide.RequestManager {
        // The HashMap is not synchronized, so access is confined to the main thread.
        com.bumptech.glide.util.Util.assertMainThread()
        com.bumptech.glide.util.Util.assertMainThread()
        @Suppress("UNCHECKED_CAST")
        val managers = data as HashMap<Any?, Any?>
        val existing = managers[lifecycle] as com.bumptech.glide.RequestManager?
        if (existing == null) {
            val glideLifecycle = T1.h_2(lifecycle)
            val requestManager = (extra as com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory).build(glide, glideLifecycle, P2.n_2(this, fragmentManager), context)
            managers[lifecycle] = requestManager
            // The listener is registered only when the manager is first created, so each lifecycle
            // gets one registration.
            glideLifecycle.c(T1.j(this, lifecycle))
            // A manager created while its parent is already visible is started right away, because
            // it will not see an earlier start event.
            if (isParentVisible) {
                requestManager.onStart()
            }
            return requestManager
        }
        return existing
    }

    /**
     * Converts data to clazz through a small table. A String becomes Long, Integer or Double; an
     * Int becomes Long; an Int, Long, Double or String becomes a7.g_2. For example, data "42" with
     * Long gives 42L, and data "4x" fails parsing and is rethrown as Z6.d_2.
     */
    fun convertTo(clazz: Class<*>): Any? {
        val valueToConvert: Any? = data
        try {
            if (Long::class.javaObjectType === clazz) {
                if (valueToConvert is Int) {
                    return clazz.cast(valueToConvert.toLong())
                }
                if (valueToConvert is String) {
                    return clazz.cast(valueToConvert.toLong())
                }
            } else if (Int::class.javaObjectType === clazz) {
                if (valueToConvert is String) {
                    return clazz.cast(valueToConvert.toInt())
                }
            } else if (Double::class.javaObjectType === clazz) {
                if (valueToConvert is String) {
                    return clazz.cast(valueToConvert.toDouble())
                }
            } else if (a7.g_2::class.java === clazz) {
                if (valueToConvert is Int) {
                    return clazz.cast(a7.g_2(valueToConvert))
                }
                if (valueToConvert is Long) {
                    return clazz.cast(a7.g_2(valueToConvert))
                }
                if (valueToConvert is Double) {
                    // Non-finite doubles cannot be turned into a BigDecimal, so NaN maps to
                    // a7.g_2.m, positive infinity to a7.g_2.j and negative infinity to a7.g_2.k.
                    return clazz.cast(
                        if (valueToConvert.isNaN()) a7.g_2.m
                        else if (valueToConvert.isInfinite()) (if (valueToConvert > 0.0) a7.g_2.j else a7.g_2.k)
                        else a7.g_2(BigDecimal(valueToConvert)))
                }
                if (valueToConvert is String) {
                    return clazz.cast(a7.g_2.e(valueToConvert))
                }
            }
            // Any pairing not covered above falls through to a plain cast. It returns null for
            // null data and throws, wrapped in Z6.d_2, when the type does not match.
            return clazz.cast(valueToConvert)
        } catch (e: Exception) {
            val message = String.format("Exception converting value '%s' to type %s", valueToConvert, clazz.name)
            throw Z6.d_2(message, arrayOf<Any?>(e))
        }
    }

    override fun getRoot(): View {
        return when (kind) {
            // Kind 11 is produced by bind. Every other kind is assumed to hold a ConstraintLayout
            // in data.
            11 -> data as LinearLayoutCompat
            else -> data as ConstraintLayout
        }
    }

    override fun h(options: com.bumptech.glide.load.Options): Int {
        return 2
    }

    @Throws(IOException::class)
    fun lockFile() {
        val name: String = data as String
        // Once a channel is held, later calls do nothing, so the lock is taken only once per
        // instance.
        if (extra as FileChannel? == null) {
            try {
                val file = File(name)
                val parentFile = file.parentFile
                parentFile?.mkdirs()
                // Opening a FileOutputStream truncates any existing lock file. lock() then blocks
                // until an exclusive lock is granted.
                val fileLock = FileOutputStream(file).channel
                extra = fileLock
                fileLock?.lock()
            } catch (th: Throwable) {
                (extra as FileChannel?)?.close()
                // On failure, the channel is closed and extra is reset, so a later call can try
                // again from scratch.
                extra = null
                throw IllegalStateException("Unable to lock file: '$name'.", th)
            }
        }
    }

    fun applyTypefaceResult(result: L.h_2) {
        val executor = extra as java.util.concurrent.Executor
        val callback = data as androidx.core.provider.FontsContractCompat.FontRequestCallback
        val reason = result.b
        // A reason of 0 dispatches A0.h_2 carrying the typeface. Any other value dispatches L.a_2
        // with that reason. Both run on the stored executor, not on the caller's thread.
        if (reason == 0) {
            val typeface: Typeface? = result.a
            executor.execute(A0.h_2(callback, 12, typeface, false))
            return
        }
        executor.execute(L.a_2(callback, reason))
    }

    fun startWork(workSpecId: androidx.work.impl.StartStopToken, reason: Int) {
        val executor = extra as androidx.work.impl.utils.taskexecutor.TaskExecutor
        // The processor and token are wrapped in a StopWorkRunnable, which then runs on the task
        // thread.
        val runnable = androidx.work.impl.utils.StopWorkRunnable(data as androidx.work.impl.Processor, workSpecId, false, reason)
        executor.executeOnTaskThread(runnable)
    }

    override fun m(data: Any, file: File, options: com.bumptech.glide.load.Options): Boolean {
        val resource = data as com.bumptech.glide.load.engine.Resource<*>
        val encoder = extra as com.bumptech.glide.load.resource.bitmap.BitmapEncoder
        val bitmap: Bitmap = (resource.get() as BitmapDrawable).bitmap
        // The parameter named data shadows the field, so the bitmap pool is read through
        // this.data.
        val bitmapPool = this.data as com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
        return encoder.encode(com.bumptech.glide.load.resource.bitmap.BitmapResource(bitmap, bitmapPool), file, options)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val pager: ViewGroup = extra as androidx.viewpager.widget.ViewPager
        // The pager's own inset handling runs first, and if it consumes the insets, they are
        // returned unchanged.
        val applied = ViewCompat.onApplyWindowInsets(view, insets)
        if (applied.isConsumed) {
            return applied
        }
        val rect = data as Rect
        rect.left = applied.systemWindowInsetLeft
        rect.top = applied.systemWindowInsetTop
        rect.right = applied.systemWindowInsetRight
        rect.bottom = applied.systemWindowInsetBottom
        val childCount = pager.childCount
        // Every child receives the same insets, and each side keeps the smallest value that any
        // child reports back. For example, a top of 48 becomes 0 if one child returns 0 and
        // another returns 48. With no children, the pager's insets pass through unchanged.
        for (i in 0 until childCount) {
            val childInsets = ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(i), applied)
            rect.left = Math.min(childInsets.systemWindowInsetLeft, rect.left)
            rect.top = Math.min(childInsets.systemWindowInsetTop, rect.top)
            rect.right = Math.min(childInsets.systemWindowInsetRight, rect.right)
            rect.bottom = Math.min(childInsets.systemWindowInsetBottom, rect.bottom)
        }
        return applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom)
    }

    override fun onFailure(call: Call, e: IOException) {
        var error: Throwable = e
        val continuation = extra as T5.h_2
        // When the continuation's state is a T5.i_2, the failure is dropped and the continuation
        // is not resumed.
        if (T5.h_2.g.get(continuation) is T5.i_2) {
            return
        }
        val requestData = data as p4.e_2
        // Wrapped exceptions of type j4.n_2 are unwrapped to their cause when one exists. Any
        // other IOException that is not a timeout is passed on as is.
        if (e is j4.n_2) {
            val cause = e.cause
            if (cause != null) {
                error = cause
            }
        } else if (e is SocketTimeoutException) {
            val message = e.message
            // Only timeouts whose message mentions "connect", in any letter case, get the detailed
            // message. If the timeout value is null, the text ends in "connect_timeout=unknown
            // ms]". Other timeouts go through L_2.a.
            if (message != null && message.contains("connect", ignoreCase = true)) {
                val logger: org.slf4j.Logger = app.reply.coroutine.L_2.a
                val builder = StringBuilder("Connect timeout has expired [url=").append(requestData.a)
                    .append(", connect_timeout=")
                val timeoutKey: app.reply.coroutine.J = app.reply.coroutine.K_2.d
                val capability = requestData.a() as l4.H_2?
                var timeout: Any? = capability?.b
                if (timeout == null) {
                    timeout = "unknown"
                }
                error = k4.a_2(builder.append(timeout).append(" ms]").toString(), e)
            } else {
                error = app.reply.coroutine.L_2.a(requestData, e)
            }
        }
        continuation.resumeWith(c7.b_2.o(error))
    }

    override fun onResponse(call: Call, response: Response) {
        // A response for a canceled call is ignored, and the continuation is not resumed from
        // here.
        if (!call.isCanceled()) {
            (extra as T5.h_2).resumeWith(response)
        }
    }

    companion object {
        @JvmStatic
        fun bind(view: View): Dispatcher {
            // The button is required. If it is missing, the NullPointerException names the
            // resource ID so the broken layout can be found.
            val button = ViewBindings.findChildViewById(view, R.id.material_button_0128) as MaterialButton?
            if (button == null) {
                val resourceName = view.resources.getResourceName(R.id.material_button_0128)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            return Dispatcher(view as LinearLayoutCompat, 11, button, false)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimated(
            source: ImageDecoder.Source,
            width: Int, height: Int, options: com.bumptech.glide.load.Options) : N1.A_2 {
            // The header listener receives the requested width, height and options while decoding.
            val drawable: Drawable = ImageDecoder.decodeDrawable(source, com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener(width, height, options))
            // Decoding can still succeed for a still image, so anything that is not an
            // AnimatedImageDrawable is rejected as an IOException.
            if (drawable !is AnimatedImageDrawable) {
                throw IOException("Received unexpected drawable type for animated image, failing: " + drawable)
            }
            return N1.A_2(drawable, 2)
        }
    }
}
