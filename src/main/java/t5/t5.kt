/*
 * Two failures compare equal and hash alike exactly when their throwables do, so equality follows
 * the Throwable's own equals.
 */
package t5

// R8 names of kotlin-package classes (kotlin.Result.Failure).

/** Result.Failure: the failed outcome that carries its exception in [a]. */
class j(@JvmField val a: Throwable) : java.io.Serializable {
    override fun equals(other: Any?): Boolean = other is j && a == other.a

    override fun hashCode(): Int = a.hashCode()

    override fun toString(): String = "Failure($a)"
}
