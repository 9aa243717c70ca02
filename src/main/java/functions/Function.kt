package functions

/** A function of two arguments (a suspend lambda of a receiver and its continuation). */
interface Function : Function2<Any?, Any?, Any?>
