/*
 * Looks up ActivityThread's performStopActivity overloads once, when the object is first used, and
 * keeps each one as a Method or null.
 */
package app.recreate

import java.lang.reflect.Method

/** The ActivityThread methods that stop an activity being recreated (found by reflection; null when absent). */
object ActivityRestarter {
    /**
     * A missing class leaves this null, which makes both lookups null too.
     */
    private val activityThread: Class<*>? = try {
        Class.forName("android.app.ActivityThread")
    } catch (e: Throwable) {
        null
    }

    @JvmField
    val stopWithReason: Method? = find(android.os.IBinder::class.java, Boolean::class.javaPrimitiveType!!, String::class.java)

    private val stopWithoutReasonOrNull: Method? = find(android.os.IBinder::class.java, Boolean::class.javaPrimitiveType!!)

    /** Throws NoSuchMethodException when the platform has neither variant. */
    val stopWithoutReason: Method
        get() = stopWithoutReasonOrNull ?: throw NoSuchMethodException("performStopActivity")

    private fun find(vararg types: Class<*>): Method? = try {
        // setAccessible lets the method be invoked even when it is not public; any failure here
        // yields null.
        activityThread?.getDeclaredMethod("performStopActivity", *types)?.apply { isAccessible = true }
    } catch (e: Throwable) {
        null
    }
}
