/*
 * Adapts Room's own InvalidationTracker and LiveData to the tracking calls other code makes.
 * TableInvalidationTracker hands each table name to Room once, as an observer that forwards
 * changed names to its callback. Its static entry points either register the configured tables or
 * refresh Room's versions synchronously, answering Unit without suspending. TrackingLiveData
 * mirrors a Room-built LiveData only while observed, and NavGraph runs a transaction block and
 * passes its value to a pending result.
 */
package app.room

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import app.autoreply.rulestore.TaggedDispatcher
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A Room database as the invalidation tracking sees it: whether it is open and whether it runs in
 * compatibility mode (Room 2.6 databases always do).
 */
open class NavDestination(@JvmField val room: RoomDatabase) {
    /**
     * Always null; nothing in this class assigns it.
     */
    @JvmField
    val trackerOptions: Any? = null

    /**
     * Answers true for every database, whatever its state.
     */
    fun inCompatibilityMode(): Boolean = true

    fun isOpen(): Boolean = room.isOpen
}

/**
 * Tracks changes of the database's tables through Room's own invalidation tracker and reports the
 * changed table names to [onInvalidated].
 */
class TableInvalidationTracker(
    private val database: NavDestination,
    @Suppress("UNUSED_PARAMETER") shadowTables: java.util.HashMap<*, *>,
    @Suppress("UNUSED_PARAMETER") viewTables: java.util.HashMap<*, *>,
    private val tableNames: Array<String>,
    @Suppress("UNUSED_PARAMETER") options: Any?,
    private val onInvalidated: (Set<String>) -> Unit
) {
    @JvmField
    var invalidationCallback: Any? = null

    /**
     * Names already given to Room. Set.add fails on these, which is how registerTables skips them.
     */
    private val registered = LinkedHashSet<String>()

    /** Starts watching [names]; each change is reported with the names that changed. */
    fun registerTables(names: Array<String>) {
        // Keeps only names not seen before, in order. Registering [a, b] and then [b, c] observes
        // just c the second time, and a name repeated within one call counts once.
        val fresh = names.filter { registered.add(it) }
        if (fresh.isEmpty()) return
        // One Room observer per call, covering only the new names. Room passes the changed names,
        // which go unchanged to onInvalidated.
        database.room.invalidationTracker.addObserver(object : androidx.room.InvalidationTracker.Observer(fresh.toTypedArray()) {
            override fun onInvalidated(tables: Set<String>) = this@TableInvalidationTracker.onInvalidated(tables)
        })
    }

    /** Brings the tracked versions up to date now; answers Unit. */
    fun sync(@Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?): Any? {
        // Makes Room check its tables now, on this thread; a closed database is skipped, not
        // touched.
        if (database.isOpen()) database.room.invalidationTracker.refreshVersionsSync()
        // Unit is the finished result; nothing suspends, so the continuation goes unused.
        return Unit
    }

    companion object {
        @JvmStatic
        fun checkInvalidation(tracker: TableInvalidationTracker, continuation: Continuation<*>?): Any? = tracker.sync(continuation)

        @JvmStatic
        fun syncTriggers(tracker: TableInvalidationTracker, unused: Any?, continuation: Continuation<*>?): Any? = tracker.sync(continuation)

        /**
         * Registers the names given at construction and ignores the other arguments. Repeated
         * calls add no observers because known names are skipped.
         */
        @JvmStatic
        fun startTracking(tracker: TableInvalidationTracker, unused: Any?, index: Int, continuation: Continuation<*>?): Any? {
            tracker.registerTables(tracker.tableNames)
            return Unit
        }

        /**
         * Does nothing, so observers added by startTracking stay with Room.
         */
        @JvmStatic
        fun stopTracking(tracker: TableInvalidationTracker, unused: Any?, index: Int, continuation: Continuation<*>?): Any? = Unit
    }
}

/** A reference to InvalidationTracker.notifyInvalidatedObservers of [receiver]. */
class NotifyObserversReference(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    private val receiver: Any?,
    @Suppress("UNUSED_PARAMETER") owner: Class<*>,
    @Suppress("UNUSED_PARAMETER") name: String,
    @Suppress("UNUSED_PARAMETER") signature: String,
    @Suppress("UNUSED_PARAMETER") flags: Int,
    @Suppress("UNUSED_PARAMETER") extra: Int
) : (Set<String>) -> Unit {
    /**
     * The receiver is cast on every call; a receiver of another type throws ClassCastException.
     */
    override fun invoke(tables: Set<String>) {
        (receiver as InvalidationTracker).notifyInvalidatedObservers(tables)
    }
}

/**
 * A LiveData of a query over [tableNames]: while it has observers it runs [computeFunction] again
 * whenever one of the tables changes.
 */
class TrackingLiveData(
    private val database: NavDestination,
    @Suppress("UNUSED_PARAMETER") helper: TaggedDispatcher,
    private val tableNames: Array<String>,
    private val computeFunction: Function1<Any?, Any?>
) : LiveData<Any?>() {
    /**
     * Room reruns the lambda whenever one of tableNames is invalidated while this source is
     * observed. The false argument means it does not run inside a transaction.
     */
    private val source = database.room.invalidationTracker.createLiveData(tableNames, false) {
        computeFunction.invoke(Y0.a_2(database.room.openHelper.writableDatabase))
    }
    /**
     * Copies each source value into this LiveData. The same instance must reach observeForever and
     * removeObserver, or removal finds nothing.
     */
    private val forward = androidx.lifecycle.Observer<Any?> { value = it }

    /**
     * Observation of the source follows this LiveData's own activity, so the query reruns only
     * while someone observes it.
     */
    override fun onActive() = source.observeForever(forward)

    override fun onInactive() = source.removeObserver(forward)

    companion object {
        /** Runs the query again now and publishes its result. */
        @JvmStatic
        fun refresh(owner: TrackingLiveData, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?): Any? {
            // Runs the query on the calling thread. postValue, unlike setValue, may be called off
            // the main thread and delivers the value there later.
            owner.postValue(owner.computeFunction.invoke(Y0.a_2(owner.database.room.openHelper.writableDatabase)))
            return Unit
        }
    }
}

/** Which tables have observers, kept in step with the triggers. */
class ObservedTableStates(tableCount: Int) {
    /**
     * One count per table index, created as zeros; sync answers a copy, never the array itself.
     */
    private val counts = IntArray(tableCount)

    /** Answers the tables whose trigger state must change (none once in step). */
    fun sync(@Suppress("UNUSED_PARAMETER") unused: Any?, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?): Any? = counts.copyOf()
}

/** Processes the values of a flow one at a time. */
open class ProcessCollector {
    open fun process(value: Any?, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?): Any? = Unit
}

/** The transaction a block runs in. */
open class NavigatorHolder

/** Holds the block of a transaction to run. */
class NavControllerHolder(@JvmField val block: suspend (CoroutineScope) -> Any?)

/** Runs a transaction block on the thread that holds the transaction and hands its result on. */
class NavGraph(
    @Suppress("UNUSED_PARAMETER") database: com.prilavex.autoreply.data.local.db.AutoReplyDb_Impl,
    private val result: di.PendingResult,
    private val holder: NavControllerHolder,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Any? {
    /**
     * Passes the block's value to the pending result and also returns it. If the block throws,
     * resume is never reached and the exception goes to the caller.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val value = holder.block(scope)
        result.resume(value)
        return value
    }
}
