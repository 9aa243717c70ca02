/*
 * Abstract step between BaseTarget and its fragment subtypes; it only forwards the Fragment and
 * tag to BaseTarget.
 */
package app.fragment.targets;

import androidx.fragment.app.Fragment;

public abstract class FragmentTarget extends BaseTarget {

    public FragmentTarget(Fragment manager, String targetTag) {
        super(manager, targetTag);
    }
}
