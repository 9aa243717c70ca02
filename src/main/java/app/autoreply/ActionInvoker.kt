/*
 * Wraps one of ten pieces of work as a no-argument function so it can be stored and run later. The
 * kind fixed at construction picks a branch in invoke, and that branch casts target and argument
 * to the types it needs. Kinds 0 through 8 have their own branches and every other value falls to
 * the last one. A kind that does not match its captured objects fails at the cast only when invoke
 * runs. Side-effect branches return Unit, kinds 3 and 4 return a computed value, and kinds 5 to 7
 * return whatever LibraryCalls.callStatic returns.
 */
package app.autoreply

import android.util.Log
import androidx.fragment.app.Fragment
import com.prilavex.autoreply.ui.MainActivity
import com.prilavex.autoreply.ui.analytic.MessageAnalyticsFragment
import com.prilavex.autoreply.ui.settings.SettingsFragment
import com.prilavex.autoreply.ui.web.AutoReplyWebFragment
import kotlin.jvm.internal.Ref
import app.util.LibraryCalls
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.ws.RealWebSocket

/**
 * Deferred action: [kind] picks the work, which runs on the captured [target] and [argument].
 */
class ActionInvoker(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val state = target as androidx.navigation.NavigatorState
                val fragment = argument as Fragment
                // transitionsInProgress.value is read once, so the loop walks the set held at that
                // moment.
                for (entry in state.transitionsInProgress.value) {
                    // The log line is written only when D0.k_2.n() is true.
                    // state.markTransitionComplete(entry) runs for every entry either way.
                    if (D0.k_2.n()) {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry $entry due to fragment $fragment viewmodel being cleared"
                        )
                    }
                    state.markTransitionComplete(entry)
                }
                Unit
            }
            // The argument is cast to a nullable Int, so a null is passed on to
            // showMessageResource unchanged.
            1 -> {
                (target as SettingsFragment).showMessageResource(argument as Int?)
                Unit
            }
            2 -> {
                val fragment = target as AutoReplyWebFragment
                // requireActivity in the call below throws IllegalStateException when the fragment
                // is not attached, so this kind must run while it is attached.
                val value = argument as Int?
                fragment.requestHandler.handleRequest(fragment.requireActivity(), value, fragment.requestListener)
                Unit
            }
            3 -> {
                val serializer = target as i6.y_2
                val serialName = argument as String
                // serializer.b is returned when set. Otherwise a new descriptor is built from
                // serialName and the count of serializer.a, and each entry's name is added to it
                // with false.
                var descriptor: i6.d0_2? = serializer.b
                if (descriptor == null) {
                    val values = serializer.a
                    val length = values.size
                    descriptor = i6.x_2(serialName, length)
                    for (value in values) {
                        descriptor.i(value.name, false)
                    }
                }
                descriptor
            }
            4 -> {
                val descriptor = target as kotlinx.serialization.descriptors.SerialDescriptor
                val json = argument as j6.c_2
                // Maps every alternative name to the index of the element that declares it, and
                // LinkedHashMap keeps the names in element order.
                val map: MutableMap<String, Int> = LinkedHashMap()
                val configuration = json.a
                k6.k_2.m(descriptor, json)
                val elementsCount = descriptor.elementsCount
                for (index in 0 until elementsCount) {
                    val annotations: Iterable<Any?> = descriptor.getElementAnnotations(index)
                    val nameAnnotations = ArrayList<Any?>()
                    for (annotation in annotations) {
                        if (annotation is j6.u_2) {
                            nameAnnotations.add(annotation)
                        }
                    }
                    val nameAnnotation = u5.k_2.w0(nameAnnotations) as j6.u_2?
                    if (nameAnnotation != null) {
                        val names: Array<out String>? = nameAnnotation.names
                        if (names != null) {
                            for (name in names) {
                                // The word chosen here only changes the wording of the error
                                // message.
                                val entityType: String = if (descriptor.kind == kotlinx.serialization.descriptors.SerialKind.ENUM) {
                                    "enum value"
                                } else {
                                    "property"
                                }
                                // A name seen before aborts with SerializationException, whether
                                // it came from another element or from earlier in the same names
                                // array. For example, element 0 with names id and key stores id→0
                                // and key→0, and element 1 naming key then throws.
                                if (map.containsKey(name)) {
                                    val message = "The suggested name '$name' for $entityType ${descriptor.getElementName(index)}" +
                                        " is already one of the names for $entityType " +
                                        "${descriptor.getElementName((u5.w_2.m(map, name) as Number).toInt())} in $descriptor"
                                    throw kotlinx.serialization.SerializationException(message)
                                }
                                map[name] = index
                            }
                        }
                    }
                }
                // An empty map is replaced by u5.r_2.a, so the map built here is returned only
                // when at least one name was recorded.
                if (map.isEmpty()) u5.r_2.a else map
            }
            // Kinds 5 to 7 pass the two casts to LibraryCalls.callStatic together with a class and
            // a method name, and return its result unchanged.
            5 -> LibraryCalls.callStatic(Http2Connection.ReaderRunnable::class.java, "b", target as Http2Connection, argument as Http2Stream)
            6 -> LibraryCalls.callStatic(Http2Connection.ReaderRunnable::class.java, "a", target as Http2Connection, argument as Ref.ObjectRef<*>)
            7 -> LibraryCalls.callStatic(RealWebSocket::class.java, "d", target as Ref.ObjectRef<*>, argument as Ref.ObjectRef<*>)
            8 -> {
                val activity = target as MainActivity
                // Unlike the fragment branches, the activity itself is passed to handleRequest, so
                // no attachment check applies.
                val value = argument as Int?
                activity.requestHandler.handleRequest(activity, value, activity.requestListener)
                Unit
            }
            else -> {
                // Every kind not matched above, negative values included, lands here and expects a
                // MessageAnalyticsFragment.
                val fragment = target as MessageAnalyticsFragment
                val value = argument as Int?
                fragment.requestHandler.handleRequest(fragment.requireActivity(), value, fragment.requestListener)
                Unit
            }
        }
    }

    /**
     * This constructor ignores entry and navigator and always yields kind 0, with state as target
     * and fragment as argument.
     */
    constructor(entry: androidx.navigation.NavBackStackEntry, state: androidx.navigation.NavigatorState, navigator: D0.k_2, fragment: Fragment) : this(0, state, fragment)
}
