package registry

/** A registered conversion from [source] to [target] type. */
class TypeMapping(@JvmField val source: Class<*>, @JvmField val target: Class<*>)
