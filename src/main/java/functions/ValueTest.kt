/*
 * A predicate over one nullable value, answered by test.
 */
package functions

/** Tests a value. */
interface ValueTest {
    fun test(value: Any?): Boolean
}
