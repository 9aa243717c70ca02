/*
 * A coroutine exception handler keyed by CoroutineExceptionHandler.Key that, on API levels 26 and
 * 27 only, hands each exception it receives to the thread's uncaught-exception pre-handler. It
 * finds that handler through a reflective call on Thread. The lookup runs once, and its result is
 * kept in the volatile _preHandler field. On every other API level j0 returns without doing
 * anything.
 */
package app.errors;

import kotlinx.coroutines.CoroutineExceptionHandler;
import T5.w_2;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

final public class AndroidExceptionHandler extends x5.a_2
        implements w_2 {

    public AndroidExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    /**
     * Holds this until the first lookup, then the found Method or null; using this as the unset
     * marker lets a stored null mean the lookup failed, so later calls skip the reflection.
     */
    private volatile Object _preHandler = this;

    // On API 26 and 27, forwards the exception to the thread's uncaught-exception pre-handler, if any.
    @Override
    final public void j0(final Throwable throwable)
            throws IllegalAccessException,
            InvocationTargetException {

        final int api = Build.VERSION.SDK_INT;

        if (api >= 26
                && api < 28
        ) {
            // The looked-up method (or null) is cached in _preHandler after the first call.
            Object preHandler = _preHandler;

            Method declaredMethod = null;
            if (preHandler != this) {
                declaredMethod = (Method) preHandler;
            } else {
                try {

                    declaredMethod = Thread.class
                            .getDeclaredMethod("getUncaughtExceptionPreHandler", null);

                    // The method is invoked below with a null receiver, so only a public static
                    // method is usable; anything else is treated as absent.
                    if (!Modifier.isPublic(declaredMethod.getModifiers())
                            || !Modifier.isStatic(declaredMethod.getModifiers())
                    ) {
                        declaredMethod = null;
                    }
                } catch (Throwable throwable2) {
                    // A failed lookup, such as the method not existing, also stores null, so the
                    // pre-handler is simply skipped from then on.
                    declaredMethod = null;
                }

                _preHandler = declaredMethod;
            }

            preHandler = (declaredMethod != null)
                    ? declaredMethod.invoke(null, null)
                    : null;

            // A non-null result that is not an UncaughtExceptionHandler is ignored, just like a
            // null one.
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler =
                    (preHandler instanceof Thread.UncaughtExceptionHandler)
                            ? (Thread.UncaughtExceptionHandler) preHandler
                            : null;

            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler
                        .uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }
}
