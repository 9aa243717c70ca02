/*
 * A base for strict-mode violations about a target fragment; the targetTag string is passed to
 * Violation as its message.
 */
package app.fragment.targets;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.Violation;

/** A fragment strict-mode violation about a target fragment ([targetTag] describes it). */
public abstract class BaseTarget extends Violation {
    public BaseTarget(Fragment fragment, String targetTag) {
        super(fragment, targetTag);
    }
}
