package app.loaders

/** A loader over [source]; [kind] picks the data it opens. */
class TargetImpl(@JvmField val source: LoaderSource, @JvmField val kind: Int) : Target
