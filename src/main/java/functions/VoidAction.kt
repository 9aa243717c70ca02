/*
 * A callback with no arguments and no result, started by run.
 */
package functions

/** An action without arguments. */
interface VoidAction {
    fun run()
}
