/*
 * Pairs a cascading popup entry with its menu.
 */
package androidx.appcompat.view.menu;

/** One menu shown by a cascading popup: {@link #b} is its menu. */
public class f_2 {
    public final MenuBuilder b;

    public f_2(MenuBuilder menu) {
        this.b = menu;
    }
}
