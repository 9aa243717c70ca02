package app.loaders

/** Where a [TargetImpl] loads its data from. */
interface LoaderSource
