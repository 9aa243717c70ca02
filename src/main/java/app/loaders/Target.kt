package app.loaders

/** A loader a [LoaderFactory] builds. */
interface Target
