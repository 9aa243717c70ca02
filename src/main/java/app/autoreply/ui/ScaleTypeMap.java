/*
 * Maps each ImageView.ScaleType ordinal to a small switch index, so a switch over scale types can
 * branch on an int.
 */
package app.autoreply.ui;

import android.widget.ImageView;

public abstract class ScaleTypeMap {
    // Switch index for each supported ScaleType; unsupported ones stay 0.
    public static final int[] $SwitchMap$android$widget$ImageView$ScaleType;

    static {
        // Sized from values() so every ordinal has a slot; types not listed below, such as MATRIX
        // or FIT_START, keep 0. Each assignment catches NoSuchFieldError on its own, so one
        // missing constant doesn't stop the others from being set.
        int[] map = new int[ImageView.ScaleType.values().length];
        try {
            map[ImageView.ScaleType.CENTER.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[ImageView.ScaleType.CENTER_CROP.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[ImageView.ScaleType.CENTER_INSIDE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[ImageView.ScaleType.FIT_CENTER.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[ImageView.ScaleType.FIT_XY.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$android$widget$ImageView$ScaleType = map;
    }
}
