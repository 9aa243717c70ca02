/*
 * Adapts a Kotlin function to a LiveData Observer, forwarding each changed value to it. Equality
 * and hash code follow the wrapped function, so two adapters around one function compare equal.
 */
package app.autoreply

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit)
    : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function as Any == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode() = function.hashCode()
}
