/*
 * Each factory builds its loader from the shared loader factory, possibly out of other loaders.
 */
package app.loaders

/** Builds the loader of one model type, given the factory of all loaders. */
interface LoaderFactory {
    fun build(factory: MultiLoaderFactory): Target
}
