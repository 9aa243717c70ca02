package app.loaders

/** The factory that hands out the registered loaders to a [LoaderFactory]. */
interface MultiLoaderFactory {
    /** The loader registered for models of [modelClass] giving data of [dataClass]. */
    fun build(modelClass: Class<*>, dataClass: Class<*>): Target
}
