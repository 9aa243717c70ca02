package app.collection

/** A small map used as a lookup table. */
class LookupMap<K, V>(capacity: Int) : LinkedHashMap<K, V>(maxOf(capacity, 0))
