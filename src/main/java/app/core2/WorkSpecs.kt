package app.core2

import app.profile.ProfileCaches
import loader.LoaderRegistry
import metadata.MetadataParser

/** The id of one work spec with its generation (WorkManager's WorkGenerationalId). */
data class WorkSpecId(@JvmField val id: String, @JvmField val generation: Int = 0)

/** Loads resources for keys: the registered loaders, the metadata reader and the profile caches. */
class WorkSpecRunner(
    @JvmField val registry: LoaderRegistry?,
    @JvmField val parser: MetadataParser?,
    @JvmField val caches: ProfileCaches
)
