/*
 * Pairs an insets animation with a small handle that can only set its fraction; both are created
 * in the constructor.
 */
package androidx.core.view;

/** A window-insets animation ({@link #b}) whose progress is set through {@link #a}. */
public final class l0_2 {
    public final WindowInsetsAnimationCompat b;
    public final Progress a;

    public l0_2(WindowInsetsAnimationCompat animation) {
        this.b = animation;
        this.a = new Progress(animation);
    }

    public static final class Progress {
        private final WindowInsetsAnimationCompat animation;

        Progress(WindowInsetsAnimationCompat animation) {
            this.animation = animation;
        }

        /** Sets the fraction of the animation done. */
        public void d(float fraction) {
            // Hands the fraction straight to the compat animation, with no range check here.
            animation.setFraction(fraction);
        }
    }
}
