/*
 * Packs four roles into one class whose fields are reused per constructor: a JSON text writer over
 * a StringWriter, a billing-override callback that delivers an override or runs a fallback,
 * captured navigation entry state, and an id lookup and link matcher over a destination graph.
 * Each method casts scope, output and owner to what its constructor stored, so only the methods
 * that match that constructor work. The writer alternates names and values through state and a
 * chain of JsonScope objects that beginObject pushes and endObject pops.
 */
package app.adapter

import android.os.Bundle
import androidx.core.view.Y_2
import app.collections.ArrayHelpers
import app.collections.ListHelpers
import app.common.LinkRequest
import app.consumers.OutcomeConsumer
import app.errors.MissingValues
import app.failures.WriterStateException
import app.json.JsonScope
import app.navigation.BackStackEntry
import app.navigation.Destination
import app.navigation.DestinationGraph
import app.navigation.DestinationMatch
import app.sequences.SequenceHelpers
import app.sparse.IntKeyMap
import app.support.WrappedIoException
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzcs
import java.io.IOException
import java.io.StringWriter
import java.util.concurrent.TimeoutException

class BillingCallback : zzcs {
    // Writer states: 1 initial, 2 expecting a name, 3 expecting a value, 4 done.
    @JvmField
    var state = 0
    /**
     * Current JsonScope for the writer, the billing client for callbacks, or the entry id string
     * for navigation state.
     */
    @JvmField
    var scope: Any? = null
    /**
     * output and owner hold the writer and its WriterConfig, the consumer and fallback Runnable,
     * the argument and saved-state Bundles, or the graph and its id map.
     */
    @JvmField
    val output: Any?
    @JvmField
    val owner: Any?

    constructor(state: Int, scope: String?, output: ArrayList<*>?, owner: ArrayList<*>?) {
        this.state = state
        this.scope = scope
        this.output = output
        this.owner = owner
    }

    /**
     * state is the operation code that zzb logs with a successful override; next runs when no
     * override applies or the call fails.
     */
    constructor(client: TestingBillingClient, state: Int, consumer: OutcomeConsumer, next: Runnable) {
        this.state = state
        output = consumer
        owner = next
        scope = client
    }

    constructor(entry: BackStackEntry, state: Int) {
        scope = entry.id
        this.state = state
        val stateHolder = entry.stateHolder
        output = stateHolder.copyArguments()
        owner = com.bumptech.glide.d_2.d()
        stateHolder.savedState.performSave(owner as Bundle)
    }

    /**
     * A missing id, args or saved-state key is reported through MissingValues and ends in a
     * NullPointerException, so no partly restored object is returned.
     */
    constructor(savedState: Bundle) {
        val id = savedState.getString("nav-entry-state:id")
        if (id == null) {
            MissingValues.missingKey("nav-entry-state:id")
            throw NullPointerException()
        }
        scope = id
        state = com.bumptech.glide.e_2.v(savedState, "nav-entry-state:destination-id")
        val args = savedState.getBundle("nav-entry-state:args")
        if (args == null) {
            MissingValues.missingKey("nav-entry-state:args")
            throw NullPointerException()
        }
        output = args
        val saved = savedState.getBundle("nav-entry-state:saved-state")
        if (saved == null) {
            MissingValues.missingKey("nav-entry-state:saved-state")
            throw NullPointerException()
        }
        owner = saved
    }

    constructor(graph: DestinationGraph) {
        output = graph
        owner = IntKeyMap<Destination>(0)
    }

    /**
     * Writer mode starts in state 1; endObject treats a parent scope of kind 1 as the outermost
     * level.
     */
    constructor(writer: StringWriter, config: WriterConfig) {
        scope = JsonScope(null, 1, "")
        state = 1
        output = writer
        owner = config
    }

    /**
     * Checks this graph's own map, then optionally each child graph, then the parent graph.
     * excluded is the graph the search came from, so a child never climbs back into its caller and
     * a parent never re-descends into it. For example, an id 7 missing here is sought in child
     * graphs, then from the parent with this graph excluded, ending at a graph without a parent.
     * When match is given, only that very destination under the same parent counts as a hit.
     */
    fun findEntry(id: Int, excluded: Destination?, match: Destination?, searchChildren: Boolean): Destination? {
        val graph = output as DestinationGraph
        val nodes = owner as IntKeyMap<*>
        var node = nodes.get(id) as Destination?
        if (match != null) {
            if (node == match && node!!.parent == match.parent) {
                return node
            }
            node = null
        } else if (node != null) {
            return node
        }

        if (searchChildren) {
            val iterator = SequenceHelpers.wrapIterator(Y_2(nodes, 3)).iterator()
            do {
                if (!iterator.hasNext()) {
                    node = null
                    break
                }
                val child = iterator.next() as Destination
                node = if (child is DestinationGraph && child != excluded) {
                    child.children.findEntry(id, graph, match, true)
                } else {
                    null
                }
            } while (node == null)
        }

        if (node == null) {
            val parent = graph.parent
            if (parent != null && parent != excluded) {
                return graph.parent!!.children.findEntry(id, graph, match, searchChildren)
            }
            return null
        }
        return node
    }

    /**
     * Returns pickBest over the caller's current match, the best direct-child match (skipping
     * excluded) and, if searchParent allows, the parent's match computed with this graph excluded
     * so the parent does not test it again.
     */
    fun resolveEntry(
        current: DestinationMatch?,
        request: LinkRequest,
        searchParent: Boolean,
        excluded: Destination?
    ): DestinationMatch? {
        val graph = output as DestinationGraph
        val list = ArrayList<DestinationMatch>()
        val iterator = graph.iterator()
        while (iterator.hasNext()) {
            val child = iterator.next() as Destination
            var childMatch: DestinationMatch? = null
            if (child != excluded) {
                childMatch = child.matchLink(request)
            }
            if (childMatch != null) {
                list.add(childMatch)
            }
        }

        val bestChild = ListHelpers.pickBest(list) as DestinationMatch?
        val parent = graph.parent
        return ListHelpers.pickBest(
            ArrayHelpers.nonNullList(
                arrayOf(
                    current,
                    bestChild,
                    if (parent != null && searchParent && parent != excluded) {
                        parent.matchLinkExcluding(request, graph)
                    } else {
                        null
                    }
                )
            )
        ) as DestinationMatch?
    }


    /**
     * Only array scopes (kind 3) get a separator here; object members get theirs from writeName.
     * Marking the scope as holding a value is what later separators test.
     */
    fun writeComma() {
        val current = scope as JsonScope
        if (current.kind == 3 && current.hasValues) {
            writeRaw(", ")
        }
        (scope as JsonScope).hasValues = true
    }

    /**
     * An array stays in state 3 for the next element; an object returns to state 2 for the next
     * name.
     */
    fun advanceState() {
        state = if ((scope as JsonScope).kind == 3) 3 else 2
    }

    fun writeRaw(value: String) {
        try {
            (output as StringWriter).write(value)
        } catch (e: IOException) {
            throw WrappedIoException("Wrapping IOException", e, 1)
        }
    }

    /**
     * Both error kinds log operation 28 with the service-error result and a matching reason, then
     * run the fallback.
     */
    override fun zza(error: Throwable) {
        val client = scope as TestingBillingClient
        if (error is TimeoutException) {
            client.logOverrideResult(28, BillingOutcomes.overrideServiceError, BillingOverrideReason.BILLING_OVERRIDE_SERVICE_CALL_TIMEOUT)
            zzc.zzo(
                "BillingClientTesting",
                "Asynchronous call to Billing Override Service timed out.",
                error
            )
        } else {
            client.logOverrideResult(28, BillingOutcomes.overrideServiceError, BillingOverrideReason.BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION)
            zzc.zzo("BillingClientTesting", "An error occurred while retrieving billing override.", error)
        }
        (owner as Runnable).run()
    }

    /**
     * A positive code becomes an override result, logged under the operation in state and passed
     * to the consumer instead of the fallback; zero or less runs the fallback.
     */
    override fun zzb(result: Any?) {
        val code = result as Int
        val client = scope as TestingBillingClient
        if (code > 0) {
            val overrideResult = BillingOutcomes.create(code, "Billing override value was set by a license tester.")
            client.logOverrideResult(state, overrideResult, BillingOverrideReason.LICENSE_TESTER_BILLING_OVERRIDE)
            (output as OutcomeConsumer).accept(overrideResult)
            return
        }
        (owner as Runnable).run()
    }

    /**
     * Any state outside 1 to 4, such as the default 0, is named null in the message.
     */
    fun requireState(vararg allowed: Int) {
        for (type in allowed) {
            if (type == state) {
                return
            }
        }
        val suffix = when (state) {
            1 -> "INITIAL"
            2 -> "NAME"
            3 -> "VALUE"
            4 -> "DONE"
            else -> "null"
        }
        throw WriterStateException("Invalid state " + suffix, 1)
    }


    /**
     * In an object, every name after the first is preceded by a comma, since hasValues is set by
     * the previous value.
     */
    fun writeName(i: String) {
        com.bumptech.glide.e_2.G(i, "name")
        requireState(2)
        if ((scope as JsonScope).hasValues) {
            writeRaw(",")
        }
        writeRaw(" ")
        writeQuotedString(i)
        writeRaw(" : ")
        state = 3
    }

    fun writeQuotedValue(i: String) {
        com.bumptech.glide.e_2.G(i, "value")
        requireState(3)
        writeComma()
        writeQuotedString(i)
        advanceState()
    }

    /**
     * For example, beginObject, then writeStringField("a", "b"), a second field and endObject
     * produce { "a" : "b", "c" : "d" } and leave state 4.
     */
    fun writeStringField(i: String, i2: String) {
        com.bumptech.glide.e_2.G(i2, "value")
        writeName(i)
        writeQuotedValue(i2)
    }

    /**
     * The text is written exactly as given, unquoted and unescaped, e.g. 42 or true.
     */
    fun writeRawValue(i: String) {
        com.bumptech.glide.e_2.G(i, "value")
        requireState(3)
        writeComma()
        writeRaw(i)
        advanceState()
    }

    fun writeNameValue(i: String, i2: String) {
        com.bumptech.glide.e_2.G(i2, "value")
        writeName(i)
        writeRawValue(i2)
    }

    /**
     * Valid at the start or where a value is expected; the new object scope keeps the old one as
     * parent so endObject can return to it.
     */
    fun beginObject() {
        requireState(1, 3)
        writeComma()
        writeRaw("{")
        scope = JsonScope(scope as JsonScope, 2, (owner as WriterConfig).indent)
        state = 2
    }

    fun beginNamedObject(i: String) {
        writeName(i)
        beginObject()
    }

    /**
     * Requires state 2, so an object cannot close between a name and its value; closing the
     * top-level object sets state 4, which every writer method then rejects.
     */
    fun endObject() {
        requireState(2)
        writeRaw(" ")
        writeRaw("}")
        val parent = (scope as JsonScope).parent
        scope = parent
        if (parent.kind == 1) {
            state = 4
        } else {
            advanceState()
        }
    }

    fun writeQuotedString(i: String) {
        val sw = output as StringWriter
        try {
            sw.write(34)
            var i2 = 0
            while (i2 < i.length) {
                val charAt = i[i2]
                if (charAt == '\r') {
                    writeRaw("\\r")
                } else if (charAt == '\"') {
                    writeRaw("\\\"")
                } else if (charAt == '\\') {
                    writeRaw("\\\\")
                } else if (charAt == '\b') {
                    writeRaw("\\b")
                } else if (charAt == '\t') {
                    writeRaw("\\t")
                } else if (charAt == '\n') {
                    writeRaw("\\n")
                } else if (charAt == '\u000c') {
                    writeRaw("\\f")
                } else {
                    // Letters, digits, spaces, punctuation and symbols are written as they are; the rest as \\u escapes.
                    val type = Character.getType(charAt)
                    if (type == 1 || type == 2 || type == 3 || type == 5) {
                        try {
                            sw.write(charAt.code)
                        } catch (e: IOException) {
                            throw WrappedIoException("Wrapping IOException", e, 1)
                        }
                    } else if (type == 9 || type == 10 || type == 11 || type == 12) {
                        try {
                            sw.write(charAt.code)
                        } catch (e: IOException) {
                            throw WrappedIoException("Wrapping IOException", e, 1)
                        }
                    } else if (type == 20 || type == 21 || type == 22 || type == 23 ||
                        type == 24 || type == 25 || type == 26 || type == 27 || type == 28
                        || type == 29 || type == 30
                    ) {
                        try {
                            sw.write(charAt.code)
                        } catch (e: IOException) {
                            throw WrappedIoException("Wrapping IOException", e, 1)
                        }
                    } else {
                        writeRaw("\\u")
                        writeRaw(
                            Integer.toHexString(charAt.code and 61440 shr 12)
                        )
                        writeRaw(
                            Integer.toHexString(charAt.code and 3840 shr 8)
                        )
                        writeRaw(
                            Integer.toHexString(charAt.code and 240 shr 4)
                        )
                        writeRaw(
                            Integer.toHexString(charAt.code and 15)
                        )
                    }
                }
                i2++
            }
            try {
                sw.write(34)
                return
            } catch (e: IOException) {
                throw WrappedIoException("Wrapping IOException", e, 1)
            }
        } catch (e: IOException) {
            throw WrappedIoException("Wrapping IOException", e, 1)
        }
    }
}
