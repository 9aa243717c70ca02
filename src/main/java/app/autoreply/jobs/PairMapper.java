/*
 * Function that Transformations.switchMap in MediaSummaryViewModel calls with the chosen (start,
 * end) pair. It returns a dao LiveData for that range: kind 0 picks observeTitle, and any other
 * kind picks observeCount.
 */
package app.autoreply.jobs;

import kotlin.jvm.functions.Function1;

import kotlin.Pair;

public final class PairMapper implements Function1 {
    public final int kind;
    public final MediaSummaryViewModel owner;

    public PairMapper(MediaSummaryViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        // Both parts of the pair must be Strings, or the casts below throw.
        Pair pair = (Pair) value;
        String first;
        switch (this.kind) {
            case 0:
                first = (String) pair.getFirst();
                return this.owner.repository.dao.observeTitle(first, (String) pair.getSecond());
            default:
                first = (String) pair.getFirst();
                return this.owner.repository.dao.observeCount(first, (String) pair.getSecond());
        }
    }
}
