package com.prilavex.autoreply.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * Pull-to-refresh container around one scrolling child (a RecyclerView). Pulling down while the
 * child is at its top by more than 64dp starts a refresh: the spinner shows and the refresh
 * listener runs; the owner ends it with `isRefreshing = false`.
 *
 * (androidx.swiperefreshlayout is not among the project's libraries, so this is a small view of
 * its own with the SwipeRefreshLayout calls the code makes.)
 */
class SwipeRefresh @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** Listener of a refresh started by the user's pull. */
    fun interface OnRefreshListener {
        fun onRefresh()
    }

    /** Current state; also read as a field by Java callers. */
    @JvmField
    var refreshing: Boolean = false

    private var listener: (() -> Unit)? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val triggerDistance = 64f * resources.displayMetrics.density
    private var downY = 0f
    private var pulling = false

    private val spinner = ProgressBar(context).apply {
        isIndeterminate = true
        visibility = View.GONE
        val size = (40 * resources.displayMetrics.density).toInt()
        layoutParams = LayoutParams(size, size, Gravity.CENTER_HORIZONTAL or Gravity.TOP).apply {
            topMargin = (16 * resources.displayMetrics.density).toInt()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (spinner.parent == null) addView(spinner)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (spinner.parent == null) addView(spinner)
    }

    fun setOnRefreshListener(listener: OnRefreshListener?) {
        this.listener = listener?.let { l -> { l.onRefresh() } }
    }

    /** The refresh callback given as a function; it receives this view. */
    fun setOnRefreshListener(listener: Function1<Any?, Any?>?) {
        this.listener = listener?.let { l -> { l.invoke(this) } }
    }

    /** Whether the spinner shows; set to false by the owner when the refresh has finished. */
    var isRefreshing: Boolean
        get() = refreshing
        set(value) {
            refreshing = value
            spinner.visibility = if (value) View.VISIBLE else View.GONE
            if (value) spinner.bringToFront()
        }

    private fun contentChild(): View? = (0 until childCount).map { getChildAt(it) }.firstOrNull { it !== spinner }

    private fun canChildScrollUp(): Boolean = contentChild()?.canScrollVertically(-1) ?: false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isEnabled || refreshing || canChildScrollUp()) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                pulling = false
            }
            MotionEvent.ACTION_MOVE -> if (ev.y - downY > touchSlop) pulling = true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> pulling = false
        }
        return pulling
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!isEnabled || refreshing) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                return true
            }
            MotionEvent.ACTION_MOVE -> return true
            MotionEvent.ACTION_UP -> {
                val pulled = ev.y - downY
                pulling = false
                if (pulled > triggerDistance) {
                    isRefreshing = true
                    listener?.invoke()
                }
                return true
            }
            MotionEvent.ACTION_CANCEL -> pulling = false
        }
        return super.onTouchEvent(ev)
    }
}
