package app.autoreply.rulestore;

import app.continuations.ContinuationFrame;
import kotlin.coroutines.Continuation;
import com.prilavex.autoreply.models.IapProductModel;

/**
 * Holds saveProduct's state and saved product across a suspension point so the call can resume
 * from where it stopped.
 */
public final class SaveProductContinuation extends ContinuationFrame {
    public final TaggedDispatcher repository;
    public Object result;
    public int state;
    public IapProductModel product;

    public SaveProductContinuation(TaggedDispatcher repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the frame as resumed so the suspend function continues from its saved state.
        this.state |= Integer.MIN_VALUE;
        // Re-entering saveProduct with this frame resumes it.
        return MiscHelpers.saveProduct(repository, null, this);
    }
}
