package app.collection

/** A map that hands out read-only views of the one it wraps. */
open class MapWrapper<K, V>(@JvmField val map: MutableMap<K, V>)
