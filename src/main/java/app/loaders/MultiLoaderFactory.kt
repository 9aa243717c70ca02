package app.loaders

/** The factory that hands out the registered loaders to a [LoaderFactory]. */
interface MultiLoaderFactory
