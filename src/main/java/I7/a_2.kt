package I7

import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin's Scope under its R8 name: [a] resolves an instance of a class with parameters (Scope.get). */
class a_2(@JvmField val scope: Scope) {
    fun a(clazz: KClass<*>, parameters: () -> ParametersHolder): Any = scope.get(clazz, null, parameters)
}
