/*
 * Saved state of ProductCollector.collectProducts across suspensions. It keeps the view model, the
 * iterator and index of a loop, and the value the frame was resumed with. Resuming sets the sign
 * bit of label and re-enters collectProducts with this frame as its continuation.
 */
package app.autoreply.jobs;

import java.util.Iterator;

import kotlin.coroutines.Continuation;

import suspend.ContinuationFrame;

public final class CollectContinuation extends ContinuationFrame {
    public HomeViewModel viewModel;

    public Iterator iterator;

    public int index;

    public Object result;

    public int label;

    public final ProductCollector collector;

    public CollectContinuation(ProductCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.collectProducts(null, this);
    }
}
