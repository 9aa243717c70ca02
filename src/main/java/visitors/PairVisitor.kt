/*
 * A callback taking each name together with all of its values.
 */
package visitors

/** Visits each name with its list of values. */
interface PairVisitor {
    fun visit(name: String, values: List<String>)
}
