/*
 * appendAll takes several values for one name; entries reads back each name with its list.
 */
package app.values

/** Builds named lists of string values (headers, parameters). */
interface ValuesBuilder {
    fun appendAll(name: String, values: List<String>)

    fun entries(): Set<Map.Entry<String, List<String>>>
}
