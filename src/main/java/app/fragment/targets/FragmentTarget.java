package app.fragment.targets;

import androidx.fragment.app.E;

/**
 * Shared abstract parent of FirstTarget and SecondTarget; it declares nothing beyond BaseTarget.
 */
public abstract class FragmentTarget extends BaseTarget {

    public FragmentTarget(E manager, String targetTag) {
        super(manager, targetTag);
    }
}
