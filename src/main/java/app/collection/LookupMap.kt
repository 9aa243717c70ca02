package app.collection

/** A small map (androidx ArrayMap) used as a lookup table. */
class LookupMap<K, V>(capacity: Int) : androidx.collection.ArrayMap<K, V>(capacity)
