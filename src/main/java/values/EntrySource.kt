/*
 * Exposes its name-to-values pairs as a set of map entries.
 */
package values

/** Something that lists names with their values. */
interface EntrySource {
    fun entries(): Set<Map.Entry<String, List<String>>>
}
