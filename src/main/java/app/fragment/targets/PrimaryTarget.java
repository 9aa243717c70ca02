/*
 * Final BaseTarget subtype that bypasses FragmentTarget and hands its Fragment and tag straight to
 * BaseTarget.
 */
package app.fragment.targets;

import androidx.fragment.app.Fragment;

public final class PrimaryTarget extends BaseTarget {
    public PrimaryTarget(Fragment fragmentManager, String targetTag) {
        super(fragmentManager, targetTag);
    }
}
