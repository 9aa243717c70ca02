package app.compat

import android.app.Activity
import android.os.Handler
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Reflection handles of an activity's framework fields, used to recreate an activity on API < 28
 * without losing its state (TaskRunnable kind 2). Missing fields are null.
 */
object RecreateHelper {
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    private fun field(name: String): Field? = try {
        Activity::class.java.getDeclaredField(name).apply { isAccessible = true }
    } catch (e: Throwable) {
        null
    }

    @JvmField
    val primaryField: Field? = field("mToken")

    @JvmField
    val secondaryField: Field? = field("mMainThread")

    /** Read only after the null checks of [primaryField] and [secondaryField]. */
    val tokenField: Field get() = primaryField!!

    val threadField: Field get() = secondaryField!!

    /** ActivityThread.requestRelaunchActivity on API 26/27. */
    @JvmField
    val method: Method? = try {
        Class.forName("android.app.ActivityThread").declaredMethods
            .firstOrNull { it.name == "requestRelaunchActivity" }?.apply { isAccessible = true }
    } catch (e: Throwable) {
        null
    }
}
