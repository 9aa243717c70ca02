/*
 * Declares the start, end and cancel callbacks for one view's property animation.
 */
package androidx.core.view;

import android.view.View;

/** Listener of a view property animation: {@link #b} at start, {@link #a} at end. */
public interface c0 {
    void a(View view);

    void b(View view);

    void onAnimationCancel();
}
