package app.continuations;

import kotlin.coroutines.Continuation;

/** The saved state of a suspended function call (see suspend.ContinuationFrame). */
public abstract class ContinuationFrame extends suspend.ContinuationFrame {
    public ContinuationFrame(Continuation<Object> completion) {
        super(completion);
    }
}
