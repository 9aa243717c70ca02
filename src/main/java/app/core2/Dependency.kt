package app.core2

/**
 * Holds a dependency between two WorkSpecs.
 */
class Dependency constructor(
    @JvmField val workSpecId: String?,
    @JvmField val prerequisiteId: String)
