/*
 * Subclasses implement three suspending steps; execute and transform take a nullable subject, and
 * flush takes none.
 */
package response

/** One interceptor step of a response pipeline: it runs, transforms the subject, or flushes. */
abstract class BackStackEntry {
    abstract suspend fun execute(subject: Any?): Any?

    abstract suspend fun transform(subject: Any?): Any?

    abstract suspend fun flush(): Any?
}
