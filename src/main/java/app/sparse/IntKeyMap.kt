package app.sparse

import androidx.collection.SparseArrayCompat

/** A map from int keys to values (SparseArrayCompat); the capacity is a hint only, the map grows as needed. */
open class IntKeyMap<E>(initialCapacity: Int = 10) : SparseArrayCompat<E>(initialCapacity)
