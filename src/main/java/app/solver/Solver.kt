/*
 * Row state for the layout solver.
 */
package app.solver

/** The strengths of one row of the layout solver, strongest first. */
class StrengthVector {
    /**
     * Nine slots, zero until set. toString joins them with commas inside braces, for example {
     * 0.0, 0.0, ... }.
     */
    @JvmField
    val strengths = FloatArray(9)

    override fun toString(): String = strengths.joinToString(prefix = "{ ", postfix = " }")
}

/** A row of the layout solver. */
open class SolverRow
