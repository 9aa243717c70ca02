/*
 * Combines an array of values into one result, with one call per array.
 */
package shared

/** Maps an array of values to one value. */
fun interface ArrayMapper {
    fun apply(values: Array<Any?>): Any?
}
