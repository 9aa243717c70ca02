/*
 * Forwards the start and end of an insets animation to library static methods reached through
 * reflection. It unwraps the l0_2 and d0_2 holders into the compat objects those methods take.
 * Each call looks the method up afresh and invokes it with no receiver.
 */
package androidx.core.view;

import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Dispatches the start and end of a window-insets animation to the callbacks of a view tree
 * before API 30, through the library's own dispatcher (WindowInsetsAnimationCompat.Impl21).
 */
public final class h0_2 {
    private h0_2() {
    }

    public static void h(View view, l0_2 animation, d0_2 bounds) {
        call("dispatchOnStart", new Class<?>[] {View.class, WindowInsetsAnimationCompat.class, WindowInsetsAnimationCompat.BoundsCompat.class},
                view, animation.b, bounds.a);
    }

    public static void e(View view, l0_2 animation) {
        call("dispatchOnEnd", new Class<?>[] {View.class, WindowInsetsAnimationCompat.class}, view, animation.b);
    }

    private static void call(String name, Class<?>[] types, Object... args) {
        try {
            // Lookup is by exact class name, method name and parameter types; any mismatch is
            // reported as IllegalStateException.
            Method method = Class.forName("androidx.core.view.WindowInsetsAnimationCompat$Impl21").getDeclaredMethod(name, types);
            // The target methods are not public, so access must be forced before invoking.
            method.setAccessible(true);
            method.invoke(null, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            // Runtime exceptions thrown by the target pass through unchanged; checked causes and
            // errors are wrapped.
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
