package app.entries

/** An entry of a registry. */
open class RegistryEntry(@JvmField val name: String)
