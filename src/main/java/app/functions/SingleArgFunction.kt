package app.functions

/** A function of one argument. */
typealias SingleArgFunction = Function1<Any?, Any?>
