package H5

/** Kotlin's no-argument function type (kotlin.jvm.functions.Function0) under its R8 name. */
interface a_2 : Function0<Any?>
