/*
 * Final FragmentTarget subtype that adds nothing; its constructor passes the Fragment and tag
 * upward.
 */
package app.fragment.targets;

import androidx.fragment.app.Fragment;

public final class FirstTarget extends FragmentTarget {
    public FirstTarget(Fragment manager, String targetTag) {
        super(manager, targetTag);
    }
}
