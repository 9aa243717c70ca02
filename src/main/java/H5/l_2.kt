package H5

/**
 * Kotlin's one-argument function type (kotlin.jvm.functions.Function1) under its R8 name. The DAO
 * query tasks implement it (invoke takes the connection and returns the result), so an l_2 can be
 * passed wherever a `(Any?) -> Any?` is expected.
 */
interface l_2 : Function1<Any?, Any?>
