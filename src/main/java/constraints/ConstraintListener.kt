/*
 * One callback, given the constraint's new value untyped as Any?.
 */
package constraints

/** Told when the state of a tracked constraint changes. */
interface ConstraintListener {
    fun onChanged(newValue: Any?)
}
