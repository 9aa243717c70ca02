package collection

import androidx.collection.ArrayMap

/** A small map of keys to their grouped values (androidx ArrayMap). */
class GroupedMap(capacity: Int) : ArrayMap<Any?, Any?>(capacity)
