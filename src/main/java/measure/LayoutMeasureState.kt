/*
 * Every field is public and starts at zero or false, so callers fill and read the values directly
 * with nothing checked in between.
 */
package measure

/** The in/out values of measuring one widget of a constraint layout. */
class LayoutMeasureState {
    @JvmField var horizontalBehavior: Int = 0
    @JvmField var verticalBehavior: Int = 0
    @JvmField var width: Int = 0
    @JvmField var height: Int = 0
    @JvmField var measuredWidth: Int = 0
    @JvmField var measuredHeight: Int = 0
    @JvmField var baseline: Int = 0
    @JvmField var hasBaseline: Boolean = false
    @JvmField var needsResolve: Boolean = false
    @JvmField var strategy: Int = 0
}
