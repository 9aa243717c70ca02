package t5

// R8 names of kotlin-package classes (kotlin.Unit, kotlin.Result.Failure, kotlin.Triple).

/** kotlin.Unit as Java code reaches it: x_2.a is Unit.INSTANCE. */
object x_2 {
    @JvmField
    val a: Unit = Unit
}

/** Result.Failure: the failed outcome that carries its exception in [a]. */
class j(@JvmField val a: Throwable) : java.io.Serializable {
    override fun equals(other: Any?): Boolean = other is j && a == other.a

    override fun hashCode(): Int = a.hashCode()

    override fun toString(): String = "Failure($a)"
}

/** kotlin.Triple with its components as the fields a, b and c. */
class n_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?) : java.io.Serializable {
    override fun toString(): String = "($a, $b, $c)"
}
