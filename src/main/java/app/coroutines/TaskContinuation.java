package app.coroutines;

import kotlin.coroutines.Continuation;

/** The continuation of a suspending task. */
public interface TaskContinuation extends Continuation<Object> {
}
