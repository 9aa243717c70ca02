/*
 * Wraps a list of entries by reference, without copying it, and DEFAULT_ENTRIES supplies one
 * shared, unmodifiable empty list.
 */
package app.trace;

import java.util.Collections;
import java.util.List;

/** Vendor entries carried along a trace. */
public final class TraceState {
    public static final List<String> DEFAULT_ENTRIES = Collections.emptyList();

    public final List<String> entries;

    public TraceState(List<String> entries) {
        this.entries = entries;
    }
}
