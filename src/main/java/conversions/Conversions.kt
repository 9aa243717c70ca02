package conversions

import values.StringValuesBuilder
import values.ValuesMap

/** Builds the fixed values of a builder. */
object Conversions {
    /**
     * Each value list is copied, so later builder changes don't reach the map, and key order is
     * kept.
     */
    @JvmStatic
    fun build(builder: StringValuesBuilder): ValuesMap =
        ValuesMap(builder.entries.mapValuesTo(LinkedHashMap()) { (_, list) -> list.toList() })
}
