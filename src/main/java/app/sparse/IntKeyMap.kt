package app.sparse

import androidx.collection.SparseArrayCompat

/** A map from int keys to values (SparseArrayCompat). */
open class IntKeyMap<E> : SparseArrayCompat<E>()
