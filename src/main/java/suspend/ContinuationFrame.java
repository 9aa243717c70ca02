/*
 * Only forwards completion to ContinuationImpl, which resumes that continuation with the result
 * once invokeSuspend finishes; subclasses supply invokeSuspend.
 */
package suspend;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** The saved state of a suspended function call, resumed through {@link #invokeSuspend}. */
public abstract class ContinuationFrame extends ContinuationImpl {
    public ContinuationFrame(Continuation<Object> completion) {
        super(completion);
    }
}
