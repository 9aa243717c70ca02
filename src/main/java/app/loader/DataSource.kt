/*
 * Turns a loader registry into a fetcher for one model's data.
 */
package app.loader

/** Creates data fetchers from the loaders of a registry. */
interface DataSource {
    fun createFetcher(factory: LoaderRegistry): DataFetcher
}
