/*
 * ConstantsLookup maps a registry entry back to the key object it is stored under.
 */
package app.lookup

import app.entries.RegistryEntry

/** A registry of entries looked up by key. */
interface Registry

/** Gives the key an entry is registered under. */
interface ConstantsLookup {
    fun getSpec(entry: RegistryEntry): Any
}
