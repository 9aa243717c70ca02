package functions

/** A function of two arguments. */
typealias BinaryFunction = Function2<Any?, Any?, Any?>
