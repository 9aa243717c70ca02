package com.prilavex.autoreply.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * The app's pull-to-refresh container: androidx SwipeRefreshLayout with the members the code calls
 * (a Function1 refresh callback that receives this view, and the state also as a field for Java).
 */
class SwipeRefresh @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SwipeRefreshLayout(context, attrs) {

    /** Listener of a refresh started by the user's pull. */
    fun interface OnRefreshListener : SwipeRefreshLayout.OnRefreshListener

    /** Current state; also read as a field by Java callers. */
    @JvmField
    var refreshing: Boolean = false

    /** The refresh callback given as a function; it receives this view. */
    fun setOnRefreshListener(listener: Function1<Any?, Any?>?) {
        setOnRefreshListener(listener?.let { l -> SwipeRefreshLayout.OnRefreshListener { l.invoke(this) } })
    }

    /** A pull started by the user sets the state before the listener runs. */
    override fun setOnRefreshListener(listener: SwipeRefreshLayout.OnRefreshListener?) {
        super.setOnRefreshListener(listener?.let { l -> SwipeRefreshLayout.OnRefreshListener { refreshing = true; l.onRefresh() } })
    }

    override fun setRefreshing(refreshing: Boolean) {
        this.refreshing = refreshing
        super.setRefreshing(refreshing)
    }
}
