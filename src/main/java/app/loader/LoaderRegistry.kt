/*
 * Looks up a loader by its model class and data class; the result is untyped.
 */
package app.loader

/** Builds the loader of a model class for a data class. */
interface LoaderRegistry {
    fun build(modelClass: Class<*>, dataClass: Class<*>): Any
}
