/*
 * Immutable pair of a destination id and its argument Bundle, stored exactly as passed.
 */
package app.query;

import android.os.Bundle;

public final class PendingRoute {
    public final Bundle args;
    public final int destinationId;

    public PendingRoute(int i, Bundle bundle) {
        destinationId = i;
        args = bundle;
    }
}
