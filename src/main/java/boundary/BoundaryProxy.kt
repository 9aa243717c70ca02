/*
 * Builds a java.lang.reflect.Proxy that implements the one given interface and routes every call
 * to the handler; a null handler gives null.
 */
package boundary

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

/** Views a WebView-provider object (an invocation handler) through one of its boundary interfaces. */
object BoundaryProxy {
    @JvmStatic
    fun proxyFor(type: Class<*>, handler: InvocationHandler?): Any? =
        if (handler == null) null else Proxy.newProxyInstance(type.classLoader, arrayOf(type), handler)
}
