/*
 * Holds the bounds of one insets animation, fixed at construction.
 */
package androidx.core.view;

/** The bounds a window-insets animation runs between. */
public final class d0_2 {
    public final WindowInsetsAnimationCompat.BoundsCompat a;

    public d0_2(WindowInsetsAnimationCompat.BoundsCompat bounds) {
        this.a = bounds;
    }
}
