/*
 * Finds a static method by name and argument count through reflection, searching the given class
 * and then each superclass, and invokes it without a receiver. A failure while invoking is logged
 * and gives null, and a missing method is logged and also gives null. The string overload loads
 * the class first and returns null if it cannot be found.
 */
package app.util

import android.util.Log
import java.lang.reflect.Modifier

/**
 * Calls a library's compiler-generated static helper (a lambda body or accessor) by name. The
 * dispatcher classes call such helpers of the SDK build the app shipped with; the library build on
 * the class path may name them differently, so the call is made only when a static method of that
 * name and arity exists (null otherwise).
 */
object LibraryCalls {
    @JvmStatic
    fun callStatic(owner: Class<*>, name: String, vararg args: Any?): Any? {
        var type: Class<*>? = owner
        while (type != null) {
            for (method in type.declaredMethods) {
                if (method.name == name && Modifier.isStatic(method.modifiers) && method.parameterCount == args.size) {
                    return try {
                        method.isAccessible = true
                        method.invoke(null, *args)
                    } catch (e: ReflectiveOperationException) {
                        Log.w("LibraryCalls", "${owner.name}.$name failed", e)
                        null
                    } catch (e: IllegalArgumentException) {
                        // A method with the right name and arity that rejects these argument types
                        // is skipped, so a later overload can still be tried.
                        continue
                    }
                }
            }
            type = type.superclass
        }
        Log.w("LibraryCalls", "${owner.name}.$name(${args.size}) is not in this library build")
        return null
    }

    /** The same for a class known only by name. */
    @JvmStatic
    fun callStatic(ownerName: String, name: String, vararg args: Any?): Any? =
        try {
            callStatic(Class.forName(ownerName), name, *args)
        } catch (e: ClassNotFoundException) {
            null
        }
}
