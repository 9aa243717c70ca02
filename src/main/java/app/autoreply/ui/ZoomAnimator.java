/*
 * Animates a TouchImageView's zoom toward a target over 500 ms, re-posting itself each frame. The
 * constructor puts the view in the ANIMATE_ZOOM state, records the start time and zoom, and maps
 * the touch point through touchToImage to a fixed image point. Each run scales the view about that
 * point, then translates so the point lands on a screen position computed from its starting
 * position, the view centre and the eased progress. The final frame sets the view back to NONE.
 */
package app.autoreply.ui;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.prilavex.autoreply.widgets.TouchImageView;

public final class ZoomAnimator implements Runnable {
    public final AccelerateDecelerateInterpolator interpolator;
    public final float targetZoom;
    public final long startTime;
    public final float startZoom;
    public final float focusX;
    public final float focusY;
    public final boolean stretchImageToSuper;
    public final TouchImageView view;
    public final PointF endPoint;
    public final PointF startPoint;

    public ZoomAnimator(
            TouchImageView touchImageView
            , float targetZoom
            , float touchX
            , float touchY
            , boolean stretchImage
    ) {
        this.view = touchImageView;
        this.targetZoom = targetZoom;
        this.stretchImageToSuper = stretchImage;
        interpolator = new AccelerateDecelerateInterpolator();
        TouchImageView.applyState(touchImageView, TouchState.ANIMATE_ZOOM);
        // Progress in run is measured from this instant.
        startTime = System.currentTimeMillis();
        startZoom = touchImageView.getCurrentZoom();

        // The focus is kept in image coordinates so it stays on the same picture point while the
        // scale changes.
        PointF pointF = touchImageView.touchToImage(touchX, touchY, false);
        focusX = pointF.x;
        focusY = pointF.y;

        // Mapping the image point back gives the screen position the focus starts at.
        PointF point = TouchImageView.imageToTouch(touchImageView, focusX, focusY);
        startPoint = point;

        // The view centre; for a 1080 by 1920 view this is (540, 960).
        endPoint = new PointF(
                touchImageView.viewWidth / 2
                , touchImageView.viewHeight / 2
        );
    }

    // Advances zoom and translation toward the target over 500 ms, one animation frame at a time.
    @Override
    public final void run() {
        TouchImageView view = this.view;
        // Elapsed time over 500 ms, capped at 1: 250 ms gives 0.5, and 800 ms gives 1.
        float progress = Math.min(
                1.0f
                , ((float) (System.currentTimeMillis() - this.startTime)) / 500.0f
        );

        // Easing slows both ends: 0.5 maps to 0.5, while 0.25 maps to about 0.146.
        float interpolation = this.interpolator.getInterpolation(progress);
        float startZoom = this.startZoom;

        // Dividing by the current zoom gives scaleImage a ratio relative to the zoom the view
        // already has, not an absolute zoom.
        double deltaScale = (double) com.google.cloud.dialogflow.v2beta1.a_2.c(this.targetZoom, startZoom, interpolation, startZoom) / view.getCurrentZoom();

        boolean stretchImage = this.stretchImageToSuper;

        view.scaleImage(
                deltaScale
                , this.focusX
                , this.focusY
                , stretchImage
        );
        PointF start = this.startPoint;
        float startX = start.x;

        PointF end = this.endPoint;

        float targetX = com.google.cloud.dialogflow.v2beta1.a_2.c(
                end.x
                , startX
                , interpolation
                , startX
        );

        float startY = start.y;
        float targetY = com.google.cloud.dialogflow.v2beta1.a_2.c(
                end.y
                , startY
                , interpolation
                , startY
        );

        // This runs after scaleImage because scaling moves where the focus appears on screen;
        // translating by the gap between that position and the computed target puts the focus on
        // the target.
        PointF currentPoint = TouchImageView.imageToTouch(view, this.focusX, this.focusY);
        view.getMMatrix().postTranslate(targetX - currentPoint.x, targetY - currentPoint.y);
        view.fixTranslation();
        // The matrix is set after fixTranslation, so the view shows the adjusted translation.
        view.setImageMatrix(view.getMMatrix());

        // The eased value reaches 1 only once progress is capped at 1, so the animation ends no
        // sooner than 500 ms after it started.
        if (interpolation < 1.0f) {
            view.postOnAnimation(this);
        } else {
            TouchImageView.applyState(view, TouchState.NONE);
        }
    }
}
