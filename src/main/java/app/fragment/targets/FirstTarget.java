package app.fragment.targets;

import androidx.fragment.app.E;

/**
 * Final FragmentTarget with no extra state; the constructor only forwards both arguments.
 */
public final class FirstTarget extends FragmentTarget {
    public FirstTarget(E manager, String targetTag) {
        super(manager, targetTag);
    }
}
