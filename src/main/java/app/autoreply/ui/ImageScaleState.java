/*
 * Holds an image's zoom bounds, current zoom and scale type as plain mutable fields.
 */
package app.autoreply.ui;

import android.widget.ImageView;

public final class ImageScaleState {
    public float minZoom;
    public float maxZoom;
    public float currentZoom;
    public ImageView.ScaleType scaleType;
}
