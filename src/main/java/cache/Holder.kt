/*
 * Subclasses supply create, and value is a public slot for the result.
 */
package cache

/** A value built once from its source on first need (FragmentActionLambda kind 5). */
abstract class Holder {
    var value: Any? = null

    abstract fun create(source: Any?): Any?
}
