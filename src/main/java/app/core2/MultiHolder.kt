/*
 * Holds a fixed integer kind plus two untyped slots, state and delegate, and each interface method
 * casts those slots to the types its own role needs. A method therefore works only on an instance
 * whose constructor or caller filled the slots to match. Roles include a BSON document encoder,
 * where encode installs a writer in state and an output buffer in delegate, then drives putObject
 * and putField. Others are a synchronized linked queue with the head in state and the tail in
 * delegate, an int position table with a tracked item list, a database driver wrapper, a pooled
 * lock registry, a serializer cache, log event building and billing reconnection callbacks.
 * Calling a method on an instance set up for another role ends in a cast failure.
 */
package app.core2

import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.z0_2
import androidx.work.impl.WorkDatabase_Impl
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzp
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.reflect.Array as ReflectArray
import java.nio.channels.FileChannel
import java.nio.channels.spi.AbstractInterruptibleChannel
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import java.util.regex.Pattern
import app.adapter.BillingClientCore
import app.adapter.BillingConnectionListener
import app.adapter.BillingResultConstants
import app.adapter.ListenerTask
import app.adapter.ObjectPool
import app.adapter.SetupResult
import app.auth.BasicDocument
import app.auth.BinaryDocumentWriter
import app.auth.BinaryValue
import app.auth.DocumentMap
import app.auth.RegexFlags
import app.auth.RegexValue
import app.auth.TimestampValue
import app.auth.WriterContext
import app.auth.WriterState
import app.binding.RootViewProvider
import app.bsonio.OutputBuffer
import app.classmap.ClassMapping
import app.collection.LookupMap
import app.connection.ConnectionSetup
import app.dbref.DocumentRef
import app.emoji.EmojiCallback
import app.emoji.EmojiGlyphSpan
import app.emoji.EmojiMetadata
import app.emoji.EmojiSpannable
import app.entries.RegistryEntry
import app.functions.SingleArgFunction
import app.keys.Checks
import app.keys.ClassTriple
import app.locking.DatabaseLock
import app.locks.WriteLock
import app.logbuilder.LogEventBuilder
import app.logevent.KeyValue
import app.logevent.LogLevel
import app.logger.AppLogger
import app.lookup.ConstantsLookup
import app.lookup.Registry
import app.queue.QueueNode
import app.reflectkt.ClassRef
import app.room.DatabaseConfig
import app.room.JournalMode
import app.room.OpenCallbacks
import app.rx.ResultObserver
import app.rxdispose.Cancellable
import app.rxhelpers.CancellableRefs
import app.rxsupport.CancellableSlot
import app.serialcache.CacheEntry
import app.serialcache.SerializerCache
import app.serialization.Serializer
import app.solver.SolverRow
import app.solver.StrengthVector
import app.sqlite.SqlConnection
import app.sqlite.SqlDriver
import app.sqlutil.SqlStatements
import app.tasks.ResultTask
import app.types.BinaryData
import app.types.CodeValue
import app.types.CodeWithScopeValue
import app.types.Decimal128Value
import app.types.MaxKeyValue
import app.types.MinKeyValue
import app.types.ObjectIdValue
import app.types.SymbolValue
import app.types.TimestampData

/**
 * The class implements every listed interface at once, and which overrides are usable depends on
 * what the slots hold; kind is read only by the kind-only constructor, getRoot and toString.
 */
class MultiHolder : BillingConnectionListener, Registry, SqlDriver, LogEventBuilder, RootViewProvider, ResultObserver, SerializerCache, EmojiCallback {

    /**
     * Set once by each constructor; the kind-only constructor also picks the slot contents from
     * it, and toString switches on it.
     */
    @JvmField
    val kind: Int

    /**
     * Primary slot, public and mutable: holds the writer, queue head, int table, map, observer,
     * view, span result or log event, depending on role.
     */
    @JvmField
    var state: Any? = null

    /**
     * Secondary slot: holds the output buffer, queue tail, tracked item list, cache map, pool,
     * lookup, logger or connection setup, depending on role.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Parameter order here is kind, delegate, state, unlike the four-argument constructor, which
     * takes state first.
     */
    constructor(kind: Int, delegate: Any?, state: Any?) {
        this.kind = kind
        this.state = state
        this.delegate = delegate
    }

    /**
     * Leaves both slots null; the Boolean only distinguishes this signature and is not read.
     */
    constructor(kind: Int, skip: Boolean) {
        this.kind = kind
    }

    /**
     * Same result as the three-argument constructor; the Boolean is not read.
     */
    constructor(state: Any?, kind: Int, delegate: Any?, skip: Boolean) {
        this.kind = kind
        this.state = state
        this.delegate = delegate
    }

    /**
     * Kind 8 gets an empty atomic reference and the LookupMap that putClassList uses; every other
     * kind gets the HashMap of WriteLock entries and the ObjectPool that releaseLock uses.
     * Example: MultiHolder(3) is ready for releaseLock, MultiHolder(8) for putClassList.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> {
                state = AtomicReference<Any>()
                delegate = LookupMap<Any?, Any?>(0)
            }
            else -> {
                state = HashMap<Any?, Any?>()
                delegate = ObjectPool(3, 0.toByte())
            }
        }
    }

    /**
     * Kind 0 keeps the database in state and an EntityAdapter built from it in delegate.
     */
    constructor(database: WorkDatabase_Impl) {
        kind = 0
        state = database
        delegate = EntityAdapter(database, 3)
    }

    /**
     * Only delegate is set, so state stays null and toString prints "[ ] null" until state is
     * given a StrengthVector.
     */
    constructor(row: SolverRow) {
        kind = 16
        delegate = row
    }

    /**
     * open hands the actual file opening to the driver in state and uses the setup in delegate for
     * locking and configuration decisions.
     */
    constructor(setup: ConnectionSetup, actual: SqlDriver) {
        kind = 5
        delegate = setup
        state = actual
    }

    /**
     * Registry role: putEntry fills the concurrent map, keyed by what the lookup returns for each
     * entry.
     */
    constructor(lookup: ConstantsLookup) {
        kind = 4
        state = ConcurrentHashMap<Any, Any>()
        delegate = lookup
    }

    /**
     * Serializer cache role: the factory builds a serializer on each cache miss in get.
     */
    constructor(factory: SingleArgFunction) {
        kind = 14
        state = factory
        delegate = ConcurrentHashMap<Any, Any>()
    }

    /**
     * Stores the subscription in the slot held by delegate through setOnce.
     */
    override fun onSubscribe(d: Cancellable) {
        CancellableRefs.setOnce(delegate as CancellableSlot, d)
    }

    /**
     * Appends a pair with where as key and what as value to the log event in state, creating its
     * list with room for 4 on first use. It returns this so calls chain before log.
     */
    override fun addAttribute(what: Any?, where: String?): LogEventBuilder {
        val event = state as MetricsParamsV2
        if (event.keyValues as ArrayList<*>? == null) {
            event.keyValues = ArrayList<Any?>(4)
        }
        (event.keyValues as ArrayList<Any?>).add(KeyValue(where, what))
        return this
    }

    /**
     * When bit 4 of the metadata flags is set, no span is added, but true is still returned.
     */
    override fun applyStyleSpan(charSequence: CharSequence, start: Int, end: Int, style: EmojiMetadata): Boolean {
        if ((style.flags and 4) > 0) return true
        // Wraps the text only on the first span: an existing Spannable is used directly and
        // anything else is copied into a SpannableString. Later calls add spans to the same
        // wrapper, which getResult returns.
        if (state == null) {
            state = EmojiSpannable(
                if (charSequence is Spannable) charSequence else SpannableString(charSequence)
            )
        }
        val span = EmojiGlyphSpan(style)
        (state as EmojiSpannable).setSpan(span, start, end, 33)
        return true
    }

    override fun open(fileName: String): SqlConnection {
        val setup = delegate as ConnectionSetup
        var path = fileName
        // The in-memory name passes unchanged; any other name is resolved against the context's
        // database directory.
        if (path != ":memory:") {
            path = (setup.config as DatabaseConfig).context.getDatabasePath(path).absolutePath
        }
        // The file-lock flag is true only while the database is unconfigured, not
        // mid-initialization and stored on disk.
        val dbLock = DatabaseLock(path, !setup.configured && !setup.initializing && path != ":memory:")
        val threadLock: ReentrantLock = dbLock.threadLock
        // Held across configuration and callbacks, and released in the outer finally even when
        // opening throws.
        threadLock.lock()
        try {
            val fileLock = dbLock.fileLock
            if (fileLock != null) {
                try {
                    fileLock.acquire()
                } catch (e: Throwable) {
                    // A failure to acquire the file lock is rethrown with the resolved path, so a
                    // bad database name surfaces here.
                    throw IllegalStateException(
                        "Unable to open database '" + path
                                + "'. Was a proper path / name used in Room's database builder?", e
                    )
                }
            }
            try {
                // Checked under the lock: true means configureDatabase is already running for this
                // setup, so opening again would recurse.
                if (setup.initializing) {
                    throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
                }
                val connection = (state as SqlDriver).open(path)
                // initializing is set before configuration and reset in finally, so a failed
                // configuration does not leave later opens rejected by the recursion check.
                if (!setup.configured) {
                    try {
                        setup.initializing = true
                        ConnectionSetup.configureDatabase(setup, connection)
                    } finally {
                        setup.initializing = false
                    }
                } else {
                    // WAL mode pairs with synchronous NORMAL and any other journal mode with FULL;
                    // this runs on every open after configuration.
                    if ((setup.config as DatabaseConfig).journalMode == JournalMode.WRITE_AHEAD_LOGGING) {
                        SqlStatements.execute(connection, "PRAGMA synchronous = NORMAL")
                    } else {
                        SqlStatements.execute(connection, "PRAGMA synchronous = FULL")
                    }
                    ConnectionSetup.prepareConnection(connection)
                    (setup.callbacks as OpenCallbacks).onOpen(connection)
                }
                return connection
            } finally {
                // The file lock is released once the connection is open or opening failed
                if (fileLock != null) {
                    val channel: AbstractInterruptibleChannel? = fileLock.channel as FileChannel?
                    if (channel != null) {
                        try {
                            // The channel field is cleared in finally even when close throws, so
                            // the lock object does not keep a stale channel.
                            channel.close()
                        } finally {
                            fileLock.channel = null
                        }
                    }
                }
            }
        } finally {
            threadLock.unlock()
        }
    }

    /**
     * Caches one serializer per Java class of the key, so ClassRefs that map to the same class
     * share an entry.
     */
    override fun get(key: ClassRef): Serializer {
        val cache = delegate as ConcurrentHashMap<Any, Any>
        val javaClass = ClassMapping.javaClassOf(key)
        var entry = cache[javaClass]
        if (entry == null) {
            // Under a race two threads may each build a serializer. putIfAbsent keeps the first
            // stored entry, and the other thread returns that one and discards its own.
            val created = CacheEntry((state as SingleArgFunction).invoke(key) as Serializer)
            entry = created
            val previous = cache.putIfAbsent(javaClass, created)
            if (previous != null) {
                entry = previous
            }
        }
        return (entry as CacheEntry).serializer
    }

    /**
     * Writes one named value through the BSON writer in state, choosing the writer call by the
     * value's runtime type. The checks run in order, so Date is taken before Number and Char
     * before String; nested documents also need the OutputBuffer in delegate.
     */
    fun putField(value: Any?, name: String) {
        // Fields with this name are dropped silently and nothing is written.
        if ("_transientFields" == name) return
        if (name.contains("\u0000")) {
            throw IllegalArgumentException("Document field names can't have a NULL character. (Bad Key: '" + name + "')")
        }
        // A String under "$where" is written as JavaScript code rather than as a string; a
        // non-String value falls through to the normal checks.
        if ("\$where" == name && value is String) {
            putName(name)
            (state as BinaryDocumentWriter).writeJavaScript(value)
            return
        }
        if (value == null) {
            putName(name)
            (state as BinaryDocumentWriter).writeNull()
            return
        }
        if (value is Date) {
            putName(name)
            (state as BinaryDocumentWriter).writeDateTime(value.time)
            return
        }
        if (value is Number) {
            putName(name)
            // Int, Short, Byte and AtomicInteger become int32, Long and AtomicLong int64, and
            // Float and Double double; any other Number subtype is rejected. Example: 7 writes
            // int32 7, 7L writes int64 7 and 7.5f writes double 7.5.
            if (value !is Int && value !is Short && value !is Byte && value !is AtomicInteger) {
                if (value !is Long && value !is AtomicLong) {
                    if (value !is Float && value !is Double) {
                        throw IllegalArgumentException("Can't serialize " + value.javaClass.toString())
                    }
                    (state as BinaryDocumentWriter).writeDouble(value.toDouble())
                    return
                }
                (state as BinaryDocumentWriter).writeInt64(value.toLong())
                return
            }
            (state as BinaryDocumentWriter).writeInt32(value.toInt())
            return
        }
        if (value is Decimal128Value) {
            putName(name)
            (state as BinaryDocumentWriter).writeDecimal128(value)
            return
        }
        // A Char is written as a one-character string.
        if (value is Char) {
            val text = value.toString()
            putName(name)
            (state as BinaryDocumentWriter).writeString(text)
            return
        }
        if (value is String) {
            val text = value.toString()
            putName(name)
            (state as BinaryDocumentWriter).writeString(text)
            return
        }
        if (value is ObjectIdValue) {
            putName(name)
            (state as BinaryDocumentWriter).writeObjectId(value)
            return
        }
        if (value is Boolean) {
            putName(name)
            (state as BinaryDocumentWriter).writeBoolean(value)
            return
        }
        if (value is Pattern) {
            putName(name)
            val source = value.pattern()
            // The Java flag bits are converted by RegexFlags into the flag string stored beside
            // the pattern source.
            val flags = RegexFlags.toFlagString(value.flags())
            (state as BinaryDocumentWriter).writeRegularExpression(RegexValue(source, flags))
            return
        }
        // Elements are written by recursive putField calls, so each gets the same type dispatch,
        // including nested lists and maps.
        if (value is Iterable<*>) {
            putName(name)
            (state as BinaryDocumentWriter).writeStartArray()
            for (item in value) {
                putField(item, 0.toString())
            }
            (state as BinaryDocumentWriter).writeEndArray()
            return
        }
        // Checked before the general Map branch, so a DocumentMap's fields come from its own
        // fieldNames through putObject.
        if (value is DocumentMap) {
            putName(name)
            putObject(value)
            return
        }
        if (value is Map<*, *>) {
            putName(name)
            (state as BinaryDocumentWriter).writeStartDocument()
            for (entry in value.entries) {
                // Keys are cast to String, so a map with a non-String key fails here with a
                // ClassCastException.
                val key = entry.key as String
                putField(entry.value, key)
            }
            (state as BinaryDocumentWriter).writeEndDocument()
            return
        }
        val isByteArray = value is ByteArray
        // A ByteArray is written as one binary value, not as an array of int32 elements.
        if (isByteArray) {
            putName(name)
            (state as BinaryDocumentWriter).writeBinaryData(BinaryValue(1, value as ByteArray))
            return
        }
        if (value is BinaryData) {
            putName(name)
            val type = value.type
            // The bytes are cloned, so changes to the BinaryData after this call do not alter what
            // the writer received.
            val data = value.data.clone()
            (state as BinaryDocumentWriter).writeBinaryData(BinaryValue(data, type))
            return
        }
        if (value is UUID) {
            putName(name)
            // The most significant half goes at offset 0 and the least significant half at offset
            // 8, each in little-endian order via writeLongLe.
            val bytes = ByteArray(16)
            writeLongLe(bytes, 0, value.mostSignificantBits)
            writeLongLe(bytes, 8, value.leastSignificantBits)
            (state as BinaryDocumentWriter).writeBinaryData(BinaryValue(4, bytes))
            return
        }
        // Primitive arrays map element by element: int and short to int32, long to int64, float
        // and double to double, boolean to boolean, and String arrays to strings.
        if (value.javaClass.isArray) {
            putName(name)
            (state as BinaryDocumentWriter).writeStartArray()
            if (value is IntArray) {
                for (item in value) {
                    (state as BinaryDocumentWriter).writeInt32(item)
                }
            } else if (value is LongArray) {
                for (item in value) {
                    (state as BinaryDocumentWriter).writeInt64(item)
                }
            } else if (value is FloatArray) {
                for (item in value) {
                    (state as BinaryDocumentWriter).writeDouble(item.toDouble())
                }
            } else if (value is ShortArray) {
                for (item in value) {
                    (state as BinaryDocumentWriter).writeInt32(item.toInt())
                }
            } else if (isByteArray) {
                for (item in value as ByteArray) {
                    (state as BinaryDocumentWriter).writeInt32(item.toInt())
                }
            } else if (value is DoubleArray) {
                for (item in value) {
                    (state as BinaryDocumentWriter).writeDouble(item)
                }
            } else if (value is BooleanArray) {
                for (item in value) {
                    (state as BinaryDocumentWriter).writeBoolean(item)
                }
            } else if (value is Array<*> && value.isArrayOf<String>()) {
                for (item in value) {
                    (state as BinaryDocumentWriter).writeString(item as String?)
                }
            } else {
                // Fallback for other arrays: each element goes back through putField with its
                // index as the name, such as "0", "1" and "2".
                val length = ReflectArray.getLength(value)
                for (index in 0 until length) {
                    putField(ReflectArray.get(value, index), index.toString())
                }
            }
            (state as BinaryDocumentWriter).writeEndArray()
            return
        }
        if (value is SymbolValue) {
            putName(name)
            (state as BinaryDocumentWriter).writeSymbol(value.symbol)
            return
        }
        if (value is TimestampData) {
            putName(name)
            val time = value.time()
            val increment = value.increment
            (state as BinaryDocumentWriter).writeTimestamp(TimestampValue(time, increment))
            return
        }
        // The code string is written first, then the scope document through putObject.
        if (value is CodeWithScopeValue) {
            putName(name)
            (state as BinaryDocumentWriter).writeJavaScriptWithScope(value.code)
            putObject(value.scope)
            return
        }
        if (value is CodeValue) {
            putName(name)
            (state as BinaryDocumentWriter).writeJavaScript(value.code)
            return
        }
        // A reference becomes an embedded document with "$ref" and "$id", plus "$db" only when the
        // database is not null.
        if (value is DocumentRef) {
            val document = BasicDocument()
            document.append("\$ref", value.collection)
            document.append("\$id", value.id)
            val database = value.database
            if (database != null) {
                document.append("\$db", database)
            }
            putName(name)
            putObject(document)
            return
        }
        if (value is MinKeyValue) {
            putName(name)
            (state as BinaryDocumentWriter).writeMinKey()
            return
        }
        // MaxKey is the last accepted type; anything that matched no earlier branch is rejected
        // with its class in the message.
        if (value !is MaxKeyValue) {
            throw IllegalArgumentException("Can't serialize " + value.javaClass.toString())
        }
        putName(name)
        (state as BinaryDocumentWriter).writeMaxKey()
    }

    /**
     * The key is whatever getSpec returns for the entry, so a later entry with an equal key
     * replaces the earlier one.
     */
    fun putEntry(entry: RegistryEntry) {
        (state as ConcurrentHashMap<Any, Any>).put(
            (delegate as ConstantsLookup).getSpec(entry), entry
        )
    }

    /**
     * Null until applyStyleSpan has added at least one span.
     */
    override fun getResult(): EmojiSpannable? = state as EmojiSpannable?

    override fun getRoot(): View = when (kind) {
        // Both branches cast state the same way, so every kind returns the ConstraintLayout held
        // in state.
        11 -> state as ConstraintLayout
        else -> state as ConstraintLayout
    }

    /**
     * Resets every slot of the int table to -1 and drops the tracked item list; a missing table
     * stays null.
     */
    fun clearIndexes() {
        val data = state as IntArray?
        if (data != null) {
            Arrays.fill(data, -1)
        }
        delegate = null
    }

    /**
     * Serializes a document into a fresh byte array using a writer over a buffer of initial
     * capacity 1024. Afterwards it marks the writer closed and clears state. It throws if a writer
     * is still in state.
     */
    fun encode(document: BasicDocument): ByteArray {
        val buffer = OutputBuffer(1024)
        if (state as BinaryDocumentWriter? != null) {
            throw IllegalStateException("Performing another operation at this moment")
        }
        // putObject measures sizes from delegate, so the buffer is installed before writing
        // starts.
        delegate = buffer
        state = BinaryDocumentWriter(buffer)
        putObject(document)
        (state as BinaryDocumentWriter).closed = true
        // Clearing state is what lets the next encode pass the busy check above.
        state = null
        try {
            buffer.ensureOpen()
            val size = buffer.size
            // Copies the first size bytes of the buffer's array into the returned result.
            val stream = ByteArrayOutputStream(size)
            buffer.ensureOpen()
            stream.write(buffer.bytes, 0, buffer.size)
            return stream.toByteArray()
        } catch (e: IOException) {
            throw RuntimeException("should be impossible", e)
        }
    }

    /**
     * Appends at the tail under this object's monitor and wakes every thread waiting in
     * pollWithTimeout.
     */
    @Synchronized
    fun enqueue(node: QueueNode) {
        val tail = delegate as QueueNode?
        if (tail != null) {
            tail.next = node
            delegate = node
        } else {
            // Head and tail are null together, so a head with no tail means the links are
            // inconsistent and the call fails.
            if (state as QueueNode? != null) {
                throw IllegalStateException("Head present, but no tail")
            }
            delegate = node
            state = node
        }
        (this as java.lang.Object).notifyAll()
    }

    /**
     * Grows the int table in state so that index amount is valid, filling the new slots with -1.
     */
    fun ensureCapacity(amount: Int) {
        val last = state as IntArray?
        if (last == null) {
            // The first allocation has max(amount, 10) + 1 slots; for example, amount 4 gives 11
            // and amount 20 gives 21.
            val created = IntArray(Math.max(amount, 10) + 1)
            state = created
            Arrays.fill(created, -1)
            return
        }
        if (amount >= last.size) {
            var newCapacity = last.size
            // Doubles until the size exceeds amount; for example, size 11 with amount 30 goes to
            // 22 and then 44.
            while (newCapacity <= amount) {
                newCapacity *= 2
            }
            val newArray = IntArray(newCapacity)
            state = newArray
            System.arraycopy(last, 0, newArray, 0, last.size)
            Arrays.fill(newArray, last.size, newArray.size, -1)
        }
    }

    /**
     * Opens itemCount slots at positionStart and shifts the tracked items at or after it. A table
     * that is null or not longer than positionStart is left alone.
     */
    fun shiftForInsert(positionStart: Int, itemCount: Int) {
        val data = state as IntArray?
        if (data != null && positionStart < data.size) {
            val end = positionStart + itemCount
            ensureCapacity(end)
            val grown = state as IntArray
            // Shifts the entries from positionStart right by itemCount. Example: with
            // positionStart 2 and itemCount 3, index 2 moves to 5 and slots 2 to 4 become -1 on
            // the next line.
            System.arraycopy(grown, positionStart, grown, end, grown.size - positionStart - itemCount)
            Arrays.fill(state as IntArray, positionStart, end, -1)
            val items = delegate as ArrayList<*>?
            if (items != null) {
                // Each item whose a value is at or past positionStart gains itemCount; in the
                // example an item at 4 becomes 7 and one at 1 stays.
                for (index in items.size - 1 downTo 0) {
                    val item = (delegate as ArrayList<*>)[index] as z0_2
                    val position = item.a
                    if (position >= positionStart) {
                        item.a = position + itemCount
                    }
                }
            }
        }
    }

    /**
     * Sends the event in state to the logger in delegate, prefixing the message with its key=value
     * pairs. Example: pairs a=1 and b=2 with message "hi" give "a=1 b=2 hi".
     */
    override fun log(message: String?) {
        val event = state as MetricsParamsV2
        event.message = message
        // A caller class that is already set is kept; only a missing one gets the default.
        if (event.callerClass as String? == null) {
            // Class name the logger treats as the caller boundary
            event.callerClass = "w1.k"
        }
        val logger = delegate
        var index = 0
        // An empty argument array, so the text is passed with no format arguments.
        val args = arrayOfNulls<Any>(0)
        val pairs = event.keyValues as ArrayList<*>?
        val builder: StringBuilder?
        if (pairs != null && !pairs.isEmpty()) {
            builder = StringBuilder()
            val size = pairs.size
            while (index < size) {
                val pair = pairs[index] as KeyValue
                index++
                builder.append(pair.key)
                builder.append('=')
                builder.append(pair.value)
                builder.append(' ')
            }
        } else {
            builder = null
        }
        var text = event.message as String?
        if (builder != null) {
            text = builder.append(text).toString()
        }
        // Level ordinals 0 to 4 map to error, warn, info, debug and trace; any other ordinal logs
        // nothing.
        when ((event.level as LogLevel).ordinal) {
            0 -> (logger as AppLogger).error(text, *args)
            1 -> (logger as AppLogger).warn(text, *args)
            2 -> (logger as AppLogger).info(text, *args)
            3 -> (logger as AppLogger).debug(text, *args)
            4 -> (logger as AppLogger).trace(text, *args)
            else -> return
        }
    }

    /**
     * Reverses an insertion for itemCount entries at positionStart: later entries slide left and
     * the freed tail becomes -1. Tracked items inside the removed range are dropped and those
     * after it move down.
     */
    fun shiftForRemove(positionStart: Int, itemCount: Int) {
        val data = state as IntArray?
        if (data != null && positionStart < data.size) {
            val end = positionStart + itemCount
            ensureCapacity(end)
            val grown = state as IntArray
            // Example: with positionStart 2 and itemCount 3, index 5 moves to 2 and the last 3
            // slots are set to -1 on the next lines.
            System.arraycopy(grown, end, grown, positionStart, grown.size - positionStart - itemCount)
            val current = state as IntArray
            Arrays.fill(current, current.size - itemCount, current.size, -1)
            val items = delegate as ArrayList<*>?
            if (items != null) {
                // Walks backwards so removeAt does not shift an unvisited item; in the example an
                // item at 3 is removed, one at 6 becomes 3 and one at 1 is unchanged.
                for (index in items.size - 1 downTo 0) {
                    val item = (delegate as ArrayList<*>)[index] as z0_2
                    val position = item.a
                    if (position >= positionStart) {
                        if (position < end) {
                            (delegate as ArrayList<*>).removeAt(index)
                        } else {
                            item.a = position - itemCount
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the head, or null when the queue is empty. Clearing the tail along with the last
     * node keeps head and tail null together, which enqueue checks.
     */
    @Synchronized
    fun poll(): QueueNode? {
        val head = state as QueueNode?
        if (head != null) {
            state = head.next
            if (state == null) {
                delegate = null
            }
        }
        return head
    }

    /**
     * Waits at most 1000 ms, once, if the queue is empty, then polls; it returns null if nothing
     * arrived in that time.
     */
    @Synchronized
    @Throws(InterruptedException::class)
    fun pollWithTimeout(): QueueNode? {
        if (state as QueueNode? == null) {
            (this as java.lang.Object).wait(1000)
        }
        return poll()
    }

    /**
     * Hands the reconnect-failure result to the object in state, logging any throwable so the
     * listener step still runs. The listener task then runs at once on the main thread or is
     * posted to the client's main handler.
     */
    override fun onBillingServiceDisconnected() {
        zzc.zzm("BillingClient", "Reconnection attempt failed.")
        try {
            (state as zzp).zzb(BillingResultConstants.RECONNECT_FAILED)
        } catch (e: Throwable) {
            zzc.zzo("BillingClient", "Exception setting completer.", e)
        }
        val client = delegate as BillingClientCore
        if (client.stateListener != null) {
            val task = ListenerTask(this, 0)
            if (Looper.myLooper() == Looper.getMainLooper()) {
                task.run()
            } else {
                client.mainHandler.post(task)
            }
        }
    }

    /**
     * Follows the disconnect path but carries the actual setup result; the task runs only when the
     * client has a state listener.
     */
    override fun onBillingSetupFinished(result: SetupResult) {
        zzc.zzm("BillingClient", "Reconnection finished with result: " + result.responseCode)
        try {
            (state as zzp).zzb(result)
        } catch (e: Throwable) {
            zzc.zzo("BillingClient", "Exception setting completer.", e)
        }
        val client = delegate as BillingClientCore
        if (client.stateListener != null) {
            val task = ResultTask(this, 6, result, false)
            if (Looper.myLooper() == Looper.getMainLooper()) {
                task.run()
            } else {
                client.mainHandler.post(task)
            }
        }
    }

    /**
     * The three observer callbacks forward unchanged to the observer held in state.
     */
    override fun onComplete() {
        (state as ResultObserver).onComplete()
    }

    override fun onError(e: Throwable) {
        (state as ResultObserver).onError(e)
    }

    override fun onSuccess(value: Any?) {
        (state as ResultObserver).onSuccess(value)
    }

    /**
     * Stores the list under the three classes as one key, synchronizing on the map so concurrent
     * writers do not interleave.
     */
    fun putClassList(first: Class<*>?, second: Class<*>?, third: Class<*>?, list: List<*>?) {
        synchronized(delegate as LookupMap<Any?, Any?>) {
            (delegate as LookupMap<Any?, Any?>).put(ClassTriple(first, second, third), list)
        }
    }

    /**
     * Writes the name only when the writer is in the NAME state; in any other state the name
     * argument is not written.
     */
    fun putName(name: String) {
        val writer = state as BinaryDocumentWriter
        if (writer.currentState == WriterState.NAME) {
            writer.writeName(name)
        }
    }

    /**
     * Writes a document through the writer and returns its size in bytes, measured as the buffer
     * growth from start to end. Example: a buffer at 100 before and 140 after returns 40.
     */
    fun putObject(document: DocumentMap): Int {
        val buffer = delegate as OutputBuffer
        buffer.ensureOpen()
        val start = buffer.size
        (state as BinaryDocumentWriter).writeStartDocument()
        // At top level "_id" is written first
        if (((state as BinaryDocumentWriter).context as WriterContext).parent == null && document.containsField("_id")) {
            putField(document.get("_id"), "_id")
        }
        for (key in document.fieldNames()) {
            // Skips "_id" in the loop so it is not written twice; nested documents write it
            // wherever fieldNames places it.
            if (((state as BinaryDocumentWriter).context as WriterContext).parent == null && key == "_id") {
                continue
            }
            putField(document.get(key), key)
        }
        (state as BinaryDocumentWriter).writeEndDocument()
        val current = delegate as OutputBuffer
        current.ensureOpen()
        return current.size - start
    }

    /**
     * Drops one holder from the per-key lock under this object's monitor and returns the entry to
     * the pool when no holders remain; the underlying lock is unlocked only after leaving the
     * monitor. Example: interestedThreads 2 becomes 1 and the entry stays, while 1 becomes 0 and
     * the entry is removed and pooled.
     */
    fun releaseLock(safeKey: String) {
        val writeLock = synchronized(this) {
            val found = (state as HashMap<Any?, Any?>)[safeKey]
            // An unknown key fails here with a message rather than with a cast error.
            Checks.notNull(found, "Argument must not be null")
            val lock = found as WriteLock
            val held = lock.interestedThreads
            if (held < 1) {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: " + safeKey
                            + ", interestedThreads: " + lock.interestedThreads
                )
            }
            lock.interestedThreads = held - 1
            if (lock.interestedThreads == 0) {
                val removed = (state as HashMap<Any?, Any?>).remove(safeKey) as WriteLock
                // The removed entry must be the same object that was just decremented; otherwise
                // the call fails.
                if (removed != lock) {
                    throw IllegalStateException(
                        "Removed the wrong lock, expected to remove: " + lock
                                + ", but actually removed: " + removed + ", safeKey: " + safeKey
                    )
                }
                (delegate as ObjectPool).offer(removed)
            }
            lock
        }
        // Unlocks through the local reference, which is still valid after the entry has gone back
        // to the pool.
        writeLock.lock.unlock()
    }

    /**
     * Kind 7 (the backup writer): the BSON bytes of a parsed backup document, as BackupWriter
     * stores them in a .autoreply file.
     */
    fun toBytes(document: app.document.Document): ByteArray = app.document.BsonCodec.encode(document)

    /**
     * Kind 16 prints the first 9 strengths in brackets, followed by the vector's own text; a null
     * state gives "[ ] null" and other kinds use the default Object text.
     */
    override fun toString(): String {
        when (kind) {
            16 -> {
                val vector = state as StrengthVector?
                var text = "[ "
                if (vector != null) {
                    // Reads indices 0 to 8 exactly, so strengths must hold at least 9 values.
                    for (index in 0 until 9) {
                        text = StringBuilder(text).append((state as StrengthVector).strengths[index]).append(" ").toString()
                    }
                }
                return StringBuilder(text).append("] ").append(state as StrengthVector?).toString()
            }
            else -> return super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun writeLongLe(dst: ByteArray, rc: Int, value: Long) {
            dst[rc] = (value and 0xFFL).toByte()
            dst[rc + 1] = ((value shr 8) and 0xFFL).toByte()
            dst[rc + 2] = ((value shr 16) and 0xFFL).toByte()
            dst[rc + 3] = ((value shr 24) and 0xFFL).toByte()
            dst[rc + 4] = ((value shr 32) and 0xFFL).toByte()
            dst[rc + 5] = ((value shr 40) and 0xFFL).toByte()
            dst[rc + 6] = ((value shr 48) and 0xFFL).toByte()
            // No mask is needed: the shift leaves the top byte in the low 8 bits and toByte keeps
            // only those.
            dst[rc + 7] = (value shr 56).toByte()
        }
    }
}
