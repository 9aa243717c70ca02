package O5

/** KClass under its R8 name. */
typealias c_2 = kotlin.reflect.KClass<*>
