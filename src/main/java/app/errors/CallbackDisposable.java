/*
 * A DisposableHandle that undoes one of two registrations, chosen by kind. Kind 0 removes a
 * Runnable from the handler of a HandlerHolder. Any other kind removes a Function1 from the k0_2
 * entry stored in k0_2.c under a String key.
 */
package app.errors;

import kotlinx.coroutines.DisposableHandle;

import g0.k0_2;

import java.util.LinkedHashMap;

public final class CallbackDisposable implements DisposableHandle {

    final public int kind;

    final public Object owner;
    final public Object target;

    public CallbackDisposable(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                ((HandlerHolder) this.owner)
                        .handler.removeCallbacks((Runnable) this.target);
                break;
            default:
                final String localeTag = (String) this.owner;
                final kotlin.jvm.functions.Function1 target = (kotlin.jvm.functions.Function1) this.target;

                // The lookup, the removal and the cleanup all run under the k0_2.b lock, so no
                // other thread sees the map between these steps.
                synchronized (k0_2.b) {
                    final LinkedHashMap observers = k0_2.c;
                    final k0_2 thisObserver = (k0_2) observers
                            .get(localeTag);

                    if (thisObserver != null) {
                        thisObserver.a.remove(target);

                        // When the last callback is removed, the entry leaves the map and
                        // stopWatching is called on it; if no entry exists for the key, nothing
                        // happens.
                        if (thisObserver.a.isEmpty()) {
                            observers
                                    .remove(localeTag);

                            thisObserver
                                    .stopWatching();
                        }
                    }
                }
                break;
        }
    }
}
