package app.image.wrap

import app.adapter.TaggedWrapper
import app.image.loader.Loader

/** A loader that hands each model to the loader of the wrapped factory. */
class WrappingLoader(val factory: TaggedWrapper) : Loader
