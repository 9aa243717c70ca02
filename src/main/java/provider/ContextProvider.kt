/*
 * A Koin definition function that ignores its scope and parameters and answers the context it was
 * built with on every call.
 */
package provider

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** A Koin definition body that answers the given Android context. */
class ContextProvider(private val context: Context, @Suppress("UNUSED_PARAMETER") kind: Int) :
    Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = context
}
