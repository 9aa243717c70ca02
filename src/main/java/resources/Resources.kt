/*
 * ResourceRef holds a non-null value behind get; EngineResult and EngineTask are plain holders
 * whose fields may be null.
 */
package resources

/** A decoded resource handed between the decoding steps. */
open class ResourceRef(private val value: Any) {
    fun get(): Any = value
}

/** A finished decode: the resource the engine hands out. */
class EngineResult(@JvmField val resource: ResourceRef?)

/** A decode job of the engine. */
class EngineTask(@JvmField val key: Any?)
