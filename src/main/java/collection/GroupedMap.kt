package collection

/** A small map of keys to their grouped values. */
class GroupedMap(capacity: Int) : LinkedHashMap<Any?, Any?>(maxOf(capacity, 0))
