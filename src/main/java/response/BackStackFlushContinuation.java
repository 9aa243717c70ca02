package response;

import coroutine.SuspendFrame;

public final class BackStackFlushContinuation extends SuspendFrame {
    public final BackStackEntry entry;
    public Object result;
    public int label;

    public BackStackFlushContinuation(BackStackEntry entry, SuspendFrame completion) {
        super(completion);
        this.entry = entry;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resume of the flush suspended in this frame.
        this.label |= Integer.MIN_VALUE;
        return entry.flush(this);
    }
}
