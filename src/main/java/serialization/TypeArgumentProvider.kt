/*
 * Yields a classifier on demand, falling back to the first type argument's classifier when index
 * is out of range or its type has none.
 */
package serialization

import kotlin.reflect.KClassifier
import kotlin.reflect.KType

/** Gives the classifier of the type argument at [index] (the element class of an array type). */
class TypeArgumentProvider(private val types: List<*>, private val index: Int) : () -> KClassifier? {
    override fun invoke(): KClassifier? = (types.getOrNull(index) as KType?)?.classifier
        ?: (types.firstOrNull() as KType?)?.classifier
}
