package app.room;

import app.coroutines.TaskContext;
import app.coroutines.TaskContextElement;
import app.coroutines.TaskContextKey;
import app.coroutines.TaskDispatcher;
import app.functions.Function;
import app.future.ProtoWriteUtils;
import app.profile.ProfileTask;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Every instance reports the same static KEY, so get and minusKey treat all instances as one kind
 * of element.
 */
public final class CoroutineContextElement implements TaskContextElement {
    public static final ProfileTask KEY = new ProfileTask(28, false);

    public final TaskDispatcher delegate;
    public final AtomicInteger counter;

    public CoroutineContextElement(TaskDispatcher transactionDispatcher) {
        delegate = transactionDispatcher;
        counter = new AtomicInteger(0);
    }

    @Override
    public final TaskContext plus(TaskContext context) {
        return ProtoWriteUtils.plusContext(this, context);
    }

    @Override
    public final TaskContextKey getKey() {
        return KEY;
    }

    @Override
    public final Object fold(Object acc, Function f) {
        // fold visits only this element: f is called once with the accumulator and this.
        return f.invoke(acc, this);
    }

    @Override
    public final TaskContextElement get(TaskContextKey key) {
        return ProtoWriteUtils.getElement(this, key);
    }

    @Override
    public final TaskContext minusKey(TaskContextKey key) {
        return ProtoWriteUtils.minusKey(this, key);
    }
}
