package app.fragment.targets;

import androidx.fragment.app.E;

/**
 * Final FragmentTarget with no extra state; the constructor only forwards both arguments.
 */
public final class SecondTarget extends FragmentTarget {
    public SecondTarget(E manager, String targetTag) {
        super(manager, targetTag);
    }
}
