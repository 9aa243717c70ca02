/*
 * Destinations link upward through parent, which NavGraph.addDestination sets while filing the
 * child under its id; a graph's lookup searches itself, its direct children, then its ancestors.
 * DestinationWalk moves one step up or down that tree, and NavigatorHolder owns the EntryStore
 * whose two state flows hold its back stack and its transitioning entries. The options classes
 * only carry values, and NavigationHost's base navigate rejects every id unless a subclass
 * overrides it.
 */
package app.query

import android.os.Bundle
import kotlinx.coroutines.flow.MutableStateFlow

/*
 * The navigation state the navigation callbacks of this package work on: destinations inside a
 * graph, back-stack entries with their arguments, the navigator's entry store and the options of
 * one navigation.
 */

/** Id (and label) of a destination. */
class DestinationInfo(@JvmField val id: Int, @JvmField val label: CharSequence? = null)

/** A screen of the navigation graph; [parent] is the graph holding it. */
open class NavDestination(@JvmField var info: DestinationInfo) {
    /**
     * Set by NavGraph.addDestination; adding the destination to another graph later moves this
     * link to that graph.
     */
    var parent: NavGraph? = null

    /** The graph holding this destination. */
    val graph: NavGraph? get() = parent
    private val defaultArguments = Bundle()

    /** The destination's default arguments overlaid with [args]. */
    fun addDefaultArguments(args: Bundle?): Bundle? {
        // Returns null only when both sides are empty; with null args and some defaults, a copy of
        // the defaults comes back.
        if (args == null && defaultArguments.isEmpty) return null
        // Copies the defaults so putAll never changes them; keys in args win, so defaults {a=1}
        // with args {a=2, b=3} give {a=2, b=3}.
        val merged = Bundle(defaultArguments)
        if (args != null) merged.putAll(args)
        return merged
    }
}

/** A graph of destinations; [start] is the one it opens with. */
open class NavGraph(info: DestinationInfo) : NavDestination(info) {
    var start: NavDestination? = null
    /**
     * Holds direct children only, in insertion order; a second child with the same id replaces the
     * first, and findNode never looks inside nested graphs.
     */
    private val nodes = LinkedHashMap<Int, NavDestination>()

    fun addDestination(destination: NavDestination) {
        destination.parent = this
        nodes[destination.info.id] = destination
    }

    /** The destination with [id] in this graph or, failing that, in the graph holding it. */
    fun findNode(id: Int): NavDestination? =
        if (id == info.id) this else nodes[id] ?: parent?.findNode(id)
}

/** The graph type under the name the navigation listeners use. */
typealias NavigationGraph = NavGraph

/** A walk step under the name the navigation listeners use. */
typealias NodeFunction = DestinationWalk

/** A destination inflated from a navigation resource for the navigator [navigatorHolder]. */
open class NavDestinationEntry(@JvmField val navigatorHolder: NavigatorHolder) : NavDestination(DestinationInfo(0)) {
    /** The id (and label) this destination was inflated with. */
    val type: DestinationInfo get() = info

    /** Reads the destination's android:id and android:label from its navigation XML element. */
    open fun onInflate(context: android.content.Context, attrs: android.util.AttributeSet) {
        // The values come back in the order of this array, so index 0 is the label and index 1 the
        // id.
        val values = context.resources.obtainAttributes(attrs, intArrayOf(android.R.attr.label, android.R.attr.id))
        // A missing android:id gives 0 and a missing label gives null.
        info = DestinationInfo(values.getResourceId(1, 0), values.getText(0))
        // Returns the TypedArray to the system; its values must not be read after this.
        values.recycle()
    }

    /**
     * Equal when the concrete class and id match; label and navigator are ignored, so an entry
     * never equals a NavDestinationType of the same id.
     */
    override fun equals(other: Any?): Boolean =
        other is NavDestinationEntry && other.javaClass == javaClass && other.info.id == info.id

    /**
     * The id alone, which agrees with equals since equal entries share an id.
     */
    override fun hashCode(): Int = info.id
}

/** A destination shown over the previous one (a dialog), which stays visible below it. */
interface FloatingDestination

/** A destination that starts an activity. */
open class NavDestinationType(navigatorHolder: NavigatorHolder) : NavDestinationEntry(navigatorHolder)

/** The options of one navigation: top-of-stack reuse, restore, pop target and animations. */
class NavigationOptions(
    @JvmField val singleTop: Boolean,
    @JvmField val restoreState: Boolean,
    @JvmField val popUpToId: Int,
    @JvmField val popUpToInclusive: Boolean,
    @JvmField val popUpToSaveState: Boolean,
    @JvmField val enterAnim: Int,
    @JvmField val exitAnim: Int,
    @JvmField val popEnterAnim: Int,
    @JvmField val popExitAnim: Int
)

/**
 * A navigation host: its context and back stack; [navigate] opens the destination with an id
 * reachable from the current one.
 */
open class NavigationHost(@JvmField val context: android.content.Context, @JvmField val backStack: app.navigation.NavBackStack) {
    open fun navigate(id: Int, arguments: android.os.Bundle?, options: NavigationOptions?) {
        throw IllegalArgumentException("Navigation destination $id is unknown to this NavController")
    }
}

/** One step of a walk through destinations: 5 goes up to the parent graph, 6 to a graph's start. */
class DestinationWalk(private val kind: Int) : (NavDestination) -> NavDestination? {
    /**
     * Kind 5 returns the parent; every other kind returns the start of a graph, or null for a
     * non-graph or a graph with no start.
     */
    override fun invoke(destination: NavDestination): NavDestination? =
        if (kind == 5) destination.parent else (destination as? NavGraph)?.start
}

/** The arguments of a back-stack entry. */
class EntryArguments(private val arguments: Bundle?) {
    fun arguments(): Bundle? = arguments
}

/** One entry of the back stack: a destination shown with its arguments. */
class BackStackEntry(@JvmField val destination: NavDestination?, @JvmField val stateHolder: EntryArguments)

/** The entries of one navigator: the back stack and the entries that are transitioning. */
class EntryStore {
    @JvmField val lock = Any()
    val entries: MutableStateFlow<List<BackStackEntry>> = MutableStateFlow(emptyList())
    val states: MutableStateFlow<Set<BackStackEntry>> = MutableStateFlow(emptySet())

    /**
     * The entry keeps the very Bundle passed in, so later changes to it show in the entry's
     * arguments.
     */
    fun createEntry(destination: NavDestination, arguments: Bundle?): BackStackEntry =
        BackStackEntry(destination, EntryArguments(arguments))
}

/** The controller whose current destination and graph a navigation looks at. */
class NavControllerState(private val graph: NavGraph) {
    /**
     * Null until assigned; currentDestination returns whatever was last set.
     */
    var current: NavDestination? = null

    fun currentDestination(): NavDestination? = current

    fun graph(): NavGraph = graph
}

class NavControllerHolder(@JvmField val controller: NavControllerState)

/** Enter and exit animations of one navigation (0 = none). */
class AnimOptions {
    /**
     * Both start at -1, which is not the 0 that means no animation.
     */
    var enter: Int = -1
    var exit: Int = -1
}

/** The options of one navigation being built. */
class NavOptionsBuilder {
    val anim = AnimOptions()
    var popUpToId: Int = -1
    var restoreState: Boolean = false
}

/** Navigation options handed to a navigator. */
class NavArgsResolver(@JvmField val options: NavOptionsBuilder?)

/** A navigator: opens a destination and keeps its entries in [store]. */
open class NavigatorHolder {
    private val entries = EntryStore()

    /**
     * The base navigator returns the destination unchanged and ignores arguments and options.
     */
    open fun navigate(destination: NavDestination, arguments: Bundle?, options: NavArgsResolver?): NavDestination? = destination

    fun store(): EntryStore = entries
}
