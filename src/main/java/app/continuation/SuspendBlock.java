package app.continuation;

import kotlin.coroutines.Continuation;

/** The continuation of a suspending call. */
public interface SuspendBlock extends Continuation<Object> {
}
