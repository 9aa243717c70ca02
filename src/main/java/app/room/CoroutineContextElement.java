/*
 * A single-element coroutine context that carries a ContinuationInterceptor and an atomic counter
 * starting at zero. fold applies f once to acc and this element, since there is nothing else to
 * visit. plus, get and minusKey are handed to ProtoWriteUtils along with this element.
 */
package app.room;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import app.future.ProtoWriteUtils;
import app.profile.ProfileTask;

import java.util.concurrent.atomic.AtomicInteger;

public final class CoroutineContextElement implements CoroutineContext.Element {
    /**
     * getKey returns this one static instance for every element, so all elements of this class
     * share a key.
     */
    public static final ProfileTask KEY = new ProfileTask(28, false);

    public final ContinuationInterceptor delegate;
    public final AtomicInteger counter;

    public CoroutineContextElement(ContinuationInterceptor transactionDispatcher) {
        delegate = transactionDispatcher;
        counter = new AtomicInteger(0);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return ProtoWriteUtils.plusContext(this, context);
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return KEY;
    }

    @Override
    public final Object fold(Object acc, Function2 f) {
        return f.invoke(acc, this);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return ProtoWriteUtils.getElement(this, key);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return ProtoWriteUtils.minusKey(this, key);
    }
}
