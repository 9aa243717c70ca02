package com.prilavex.autoreply.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import app.autoreply.ui.TouchState
import app.autoreply.ui.ZoomAnimator

/**
 * Image view for the status viewer: the image is fitted to the view, can be zoomed with two fingers
 * (1x..3x), zoomed in/out by a double tap (animated by [ZoomAnimator]) and dragged while zoomed.
 */
class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** The matrix applied to the image (view coordinates = mMatrix x image coordinates). */
    val mMatrix = Matrix()

    @JvmField
    var viewWidth: Int = 0

    @JvmField
    var viewHeight: Int = 0

    var minZoom = 1f
    var maxZoom = 3f

    /** Zoom relative to the fitted image (1 = fitted). */
    var currentZoom = 1f
        private set

    private var state = TouchState.NONE
    private val last = PointF()
    private val values = FloatArray(9)

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            state = TouchState.ZOOM
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scaleImage(detector.scaleFactor.toDouble(), detector.focusX, detector.focusY, true)
            fixTranslation()
            imageMatrix = mMatrix
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            state = TouchState.NONE
            val target = currentZoom.coerceIn(minZoom, maxZoom)
            if (target != currentZoom) postOnAnimation(ZoomAnimator(this@TouchImageView, target, viewWidth / 2f, viewHeight / 2f, true))
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = performClick()

        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (state != TouchState.NONE) return false
            val target = if (currentZoom == minZoom) maxZoom else minZoom
            postOnAnimation(ZoomAnimator(this@TouchImageView, target, e.x, e.y, false))
            return true
        }
    })

    init {
        super.setScaleType(ScaleType.MATRIX)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        fitImageToView()
    }

    override fun setImageURI(uri: Uri?) {
        super.setImageURI(uri)
        fitImageToView()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        fitImageToView()
    }

    /** Fits the whole image into the view, centred, and resets the zoom. */
    private fun fitImageToView() {
        val d = drawable ?: return
        if (viewWidth == 0 || viewHeight == 0 || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        val scale = minOf(viewWidth.toFloat() / d.intrinsicWidth, viewHeight.toFloat() / d.intrinsicHeight)
        mMatrix.reset()
        mMatrix.setScale(scale, scale)
        mMatrix.postTranslate((viewWidth - d.intrinsicWidth * scale) / 2f, (viewHeight - d.intrinsicHeight * scale) / 2f)
        currentZoom = 1f
        imageMatrix = mMatrix
    }

    /** Multiplies the zoom by [deltaScale] around ([focusX], [focusY]); [stretchImageToSuper] allows 25% beyond the limits. */
    fun scaleImage(deltaScale: Double, focusX: Float, focusY: Float, stretchImageToSuper: Boolean) {
        val lower = if (stretchImageToSuper) minZoom * 0.75f else minZoom
        val upper = if (stretchImageToSuper) maxZoom * 1.25f else maxZoom
        val original = currentZoom
        var delta = deltaScale.toFloat()
        currentZoom *= delta
        if (currentZoom > upper) {
            currentZoom = upper
            delta = upper / original
        } else if (currentZoom < lower) {
            currentZoom = lower
            delta = lower / original
        }
        mMatrix.postScale(delta, delta, focusX, focusY)
    }

    /** Keeps the image inside the view: centred when smaller than the view, edges not past the view's edges otherwise. */
    fun fixTranslation() {
        val d = drawable ?: return
        val rect = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        mMatrix.mapRect(rect)
        val dx = fix(rect.left, rect.width(), viewWidth.toFloat())
        val dy = fix(rect.top, rect.height(), viewHeight.toFloat())
        if (dx != 0f || dy != 0f) mMatrix.postTranslate(dx, dy)
    }

    private fun fix(start: Float, size: Float, viewSize: Float): Float = when {
        size <= viewSize -> (viewSize - size) / 2f - start
        start > 0 -> -start
        start + size < viewSize -> viewSize - (start + size)
        else -> 0f
    }

    /** Converts a point of the view into image (drawable) coordinates, optionally clipped to the image. */
    fun touchToImage(x: Float, y: Float, clipToImage: Boolean): PointF {
        val inverse = Matrix()
        mMatrix.invert(inverse)
        val p = floatArrayOf(x, y)
        inverse.mapPoints(p)
        val d = drawable
        if (clipToImage && d != null) {
            p[0] = p[0].coerceIn(0f, d.intrinsicWidth.toFloat())
            p[1] = p[1].coerceIn(0f, d.intrinsicHeight.toFloat())
        }
        return PointF(p[0], p[1])
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        val current = PointF(event.x, event.y)
        if (state == TouchState.NONE || state == TouchState.DRAG) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    last.set(current)
                    state = TouchState.DRAG
                }
                MotionEvent.ACTION_MOVE -> if (state == TouchState.DRAG && currentZoom > minZoom) {
                    mMatrix.postTranslate(current.x - last.x, current.y - last.y)
                    fixTranslation()
                    last.set(current)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_CANCEL -> state = TouchState.NONE
            }
        }
        imageMatrix = mMatrix
        // While zoomed the view keeps the gesture, so a pager around it does not take it.
        parent?.requestDisallowInterceptTouchEvent(currentZoom > minZoom || state == TouchState.ZOOM)
        return true
    }

    override fun canScrollHorizontally(direction: Int): Boolean {
        val d = drawable ?: return false
        if (currentZoom <= minZoom) return false
        mMatrix.getValues(values)
        val x = values[Matrix.MTRANS_X]
        val width = d.intrinsicWidth * values[Matrix.MSCALE_X]
        return if (direction < 0) x < -1f else x + width > viewWidth + 1f
    }

    companion object {
        /** Sets what the view is doing (ZoomAnimator sets ANIMATE_ZOOM while it runs, NONE at the end). */
        @JvmStatic
        fun applyState(view: TouchImageView, state: TouchState) {
            view.state = state
        }

        /** Converts a point of the image (drawable coordinates) into view coordinates. */
        @JvmStatic
        fun imageToTouch(view: TouchImageView, x: Float, y: Float): PointF {
            val p = floatArrayOf(x, y)
            view.mMatrix.mapPoints(p)
            return PointF(p[0], p[1])
        }
    }
}
