/*
 * A read-only view over a prebuilt map that returns its entries directly.
 */
package values

/** A fixed set of names with their values. */
class ValuesMap(private val values: Map<String, List<String>>) : EntrySource {
    override fun entries(): Set<Map.Entry<String, List<String>>> = values.entries
}
