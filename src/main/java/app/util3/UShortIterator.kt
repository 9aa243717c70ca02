package app.util3

/** Iterates the values of a ShortArray as unsigned shorts. */
@OptIn(ExperimentalUnsignedTypes::class)
internal class UShortIterator(array: ShortArray) : Iterator<UShort> by array.asUShortArray().iterator()
