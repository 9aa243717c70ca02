package j6

/** A JSON format instance; [a] is its configuration. */
class c_2(@JvmField val a: Any?)

/** @JsonNames: alternative names of a property or enum value when decoding. */
@Target(AnnotationTarget.PROPERTY)
annotation class u_2(vararg val names: String)
