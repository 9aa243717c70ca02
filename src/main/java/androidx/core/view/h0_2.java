package androidx.core.view;

import android.view.View;

/** Dispatches the start and end of a window-insets animation to the callbacks of a view tree (before API 30). */
public final class h0_2 {
    private h0_2() {
    }

    public static void h(View view, l0_2 animation, d0_2 bounds) {
        WindowInsetsAnimationCompat.Impl21.dispatchOnStart(view, animation.b, bounds.a);
    }

    public static void e(View view, l0_2 animation) {
        WindowInsetsAnimationCompat.Impl21.dispatchOnEnd(view, animation.b);
    }
}
