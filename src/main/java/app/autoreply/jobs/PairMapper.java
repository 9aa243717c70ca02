package app.autoreply.jobs;

import kotlin.jvm.functions.Function1;

import app.util3.ValuePair;

/**
 * kind 0 observes the title and any other kind observes the count, both keyed by the pair.
 */
public final class PairMapper implements Function1 {
    public final int kind;
    public final MediaSummaryViewModel owner;

    public PairMapper(MediaSummaryViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        // Both parts of the pair must be Strings, or the casts throw ClassCastException.
        ValuePair pair = (ValuePair) value;
        String first;
        switch (this.kind) {
            case 0:
                first = (String) pair.first;
                return this.owner.repository.dao.observeTitle(first, (String) pair.second);
            default:
                first = (String) pair.first;
                return this.owner.repository.dao.observeCount(first, (String) pair.second);
        }
    }
}
