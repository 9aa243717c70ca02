/*
 * Bundles the handler, the list of showing menus and the close-at-once flag that a cascading
 * popup's hover logic shares.
 */
package androidx.appcompat.view.menu;

import android.os.Handler;

import java.util.List;

/**
 * The state of a cascading menu popup that its hover handling reads: {@link #f} carries the
 * pending sub-menu hover tasks, {@link #h} the menus showing ({@link f_2}), and {@link #z} asks
 * closing menus to close at once.
 */
public class g_2 {
    public final Handler f;
    public final List<f_2> h;
    public boolean z;

    public g_2(Handler handler, List<f_2> showing) {
        this.f = handler;
        this.h = showing;
    }
}
