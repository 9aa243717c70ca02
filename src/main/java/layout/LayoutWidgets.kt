/*
 * Holds the sizing state of constraint-layout widgets and of a root container that keeps its
 * children, its minimum size and its optimization level. The container is itself a widget, so its
 * own width and height sit in the same private fields as any child's. Calling layout only clears
 * the dependency graph's invalidated flag.
 */
package layout

/**
 * A widget of a constraint layout: its size, how each dimension is set (behavior 3 = match
 * constraint) with the match-constraint defaults, the dimension ratio and the baseline.
 */
open class LayoutWidget {
    /**
     * Holds two slots, one for each dimension, and matchConstraintDefaults follows the same
     * layout.
     */
    @JvmField val dimensionBehaviors = IntArray(2)
    @JvmField val matchConstraintDefaults = IntArray(2)
    @JvmField var dimensionRatio: Float = 0f
    @JvmField var hasBaseline: Boolean = false
    private var width = 0
    private var height = 0
    private var baselineDistance = 0

    fun getWidth(): Int = width
    fun getHeight(): Int = height
    fun setWidth(value: Int) { width = value }
    fun setHeight(value: Int) { height = value }
    fun setBaselineDistance(value: Int) { baselineDistance = value }
}

/** Whether the widgets' dependencies must be worked out again. */
class DependencyGraph {
    /**
     * Starts true, so dependencies count as stale until the first layout call sets the flag to
     * false.
     */
    @JvmField var invalidated: Boolean = true
}

/** The root widget of a constraint layout: its children, minimum size and optimization level. */
open class LayoutContainer : LayoutWidget() {
    val children = ArrayList<LayoutWidget>()
    var minWidth: Int = 0
    var minHeight: Int = 0
    var optimizationLevel: Int = 0
    val dependencyGraph = DependencyGraph()

    /** Lays out the children again; the container keeps its own size. */
    open fun layout() {
        // Clearing the flag is all that happens here: no child's size or the container's size
        // changes.
        dependencyGraph.invalidated = false
    }
}
