package com.prilavex.autoreply.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.scroll.LoadMoreScrollListener
import com.google.android.material.snackbar.Snackbar
import com.prilavex.autoreply.R

/**
 * The app's screen/list container. Besides its own children it can hold a list (a RecyclerView,
 * wrapped in a [SwipeRefresh] when pull-to-refresh is set up), a progress overlay and an
 * empty-state panel (icon, title, message, optional action), and it shows short messages
 * ([showMessage]). The state calls take an optional list of view ids inside this layout that are
 * hidden while loading and shown again with the content; ids that are not in the layout are ignored.
 */
class AutoReplyConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var recyclerView: RecyclerView? = null
    private var swipeRefreshLayout: SwipeRefresh? = null
    private var scrollListener: LoadMoreScrollListener? = null
    private var referencedIds: List<Int> = emptyList()
    private var progressView: ProgressBar? = null
    private var stateView: LinearLayout? = null

    // ---- list ----

    fun getRecyclerView(): RecyclerView? {
        if (recyclerView == null) recyclerView = findFirst(this, RecyclerView::class.java)
        recyclerView?.let { attachScrollListener(it) }
        return recyclerView
    }

    fun setRecyclerView(view: RecyclerView?) {
        scrollListener?.let { recyclerView?.removeOnScrollListener(it) }
        recyclerView = view
        scrollListener?.let { view?.addOnScrollListener(it) }
        view?.let { attachScrollListener(it) }
    }

    fun getSwipeRefreshLayout(): SwipeRefresh? {
        if (swipeRefreshLayout == null) swipeRefreshLayout = findFirst(this, SwipeRefresh::class.java)
        return swipeRefreshLayout
    }

    fun setSwipeRefreshLayout(view: SwipeRefresh?) {
        swipeRefreshLayout = view
    }

    /** The list's load-more listener; [setOnLoadMoreListener] gives it its callback. */
    fun getScrollListener(): LoadMoreScrollListener? {
        getRecyclerView()
        return scrollListener
    }

    fun setOnLoadMoreListener(onLoadMore: (() -> Unit)?) {
        ensureRecyclerView()
        scrollListener?.onLoadMore = onLoadMore
    }

    /** Makes sure the list exists (it is created to fill this layout when absent) and hands it to [setup]. */
    fun setupRecyclerView(setup: (RecyclerView) -> Any?) {
        setup(ensureRecyclerView())
    }

    /** Makes sure the list sits in a [SwipeRefresh] and hands that to [setup]. */
    fun setupSwipeRefreshLayout(setup: (SwipeRefresh) -> Any?) {
        setup(ensureSwipeRefresh())
    }

    /** Gives the list adapter (a ListAdapter) its items and shows the content. */
    @Suppress("UNCHECKED_CAST")
    fun setItems(items: List<*>?) {
        (getRecyclerView()?.adapter as? ListAdapter<Any?, *>)?.submitList(items?.let { ArrayList<Any?>(it) })
        showContent()
    }

    fun showItems(items: List<*>?) = setItems(items)

    /** Views (by id) that belong to the content: hidden by the empty state, shown by [showContent]; setting them shows the content. */
    fun setReferencedIds(ids: List<Int>?) {
        referencedIds = ids ?: emptyList()
        showContent()
    }

    // ---- states ----

    /** Shows the progress overlay; the ids in [ids] (a list of view ids) are hidden meanwhile. */
    @JvmOverloads
    fun showProgress(ids: Any? = null) {
        setVisible(ids, false)
        stateView?.visibility = View.GONE
        val progress = progressView ?: ProgressBar(context).also {
            it.isIndeterminate = true
            it.id = View.generateViewId()
            addView(it, fillParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            progressView = it
        }
        progress.visibility = View.VISIBLE
        progress.bringToFront()
    }

    /** Hides the progress overlay and shows the ids in [ids] again. */
    @JvmOverloads
    fun hideProgress(ids: Any? = null) {
        progressView?.visibility = View.GONE
        setVisible(ids, true)
    }

    /** true/false shows/hides the progress; a list of ids is handled as by [showProgress]. */
    @JvmOverloads
    fun showLoading(arg: Any? = null) {
        if (arg is Boolean) {
            if (arg) showProgress() else hideProgress()
        } else {
            showProgress(arg)
        }
    }

    @JvmOverloads
    fun hideLoading(ids: Any? = null) = hideProgress(ids)

    @JvmOverloads
    fun showLoader(ids: Any? = null) = showProgress(ids)

    @JvmOverloads
    fun hideLoader(ids: Any? = null) = hideProgress(ids)

    /** The state of a screen that has just asked for its data: the progress shows until content or empty state. */
    @JvmOverloads
    fun updateState(ids: Any? = null) = showProgress(ids)

    /** Hides progress, pull-to-refresh spinner and empty state and shows the list, the referenced views and the ids in [ids]. */
    @JvmOverloads
    fun showContent(ids: Any? = null) {
        progressView?.visibility = View.GONE
        stateView?.visibility = View.GONE
        swipeRefreshLayout?.isRefreshing = false
        swipeRefreshLayout?.visibility = View.VISIBLE
        recyclerView?.visibility = View.VISIBLE
        setVisible(referencedIds, true)
        setVisible(ids, true)
    }

    /**
     * Shows the empty/state panel: icon [iconRes] (0 for none), [title] and [message] (null for none),
     * and a button that runs [action] when [action] is not null. The list and the referenced views are hidden.
     */
    @JvmOverloads
    fun block(iconRes: Int, title: String? = null, message: String? = null, action: Any? = null) {
        progressView?.visibility = View.GONE
        getRecyclerView()?.visibility = View.GONE
        swipeRefreshLayout?.visibility = View.GONE
        setVisible(referencedIds, false)
        val panel = stateView ?: buildStatePanel().also { stateView = it }
        val icon = panel.getChildAt(0) as ImageView
        val titleView = panel.getChildAt(1) as TextView
        val messageView = panel.getChildAt(2) as TextView
        val button = panel.getChildAt(3) as Button
        if (iconRes != 0) {
            icon.setImageResource(iconRes)
            icon.visibility = View.VISIBLE
        } else {
            icon.visibility = View.GONE
        }
        titleView.text = title
        titleView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        messageView.text = message
        messageView.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
        button.visibility = if (action != null) View.VISIBLE else View.GONE
        button.setOnClickListener { invokeAction(action) }
        panel.visibility = View.VISIBLE
        panel.bringToFront()
    }

    // ---- helpers ----

    private fun attachScrollListener(view: RecyclerView) {
        if (scrollListener == null) {
            scrollListener = LoadMoreScrollListener().also { view.addOnScrollListener(it) }
        }
    }

    private fun ensureRecyclerView(): RecyclerView {
        getRecyclerView()?.let { return it }
        val list = RecyclerView(context)
        list.id = View.generateViewId()
        val swipe = getSwipeRefreshLayout()
        if (swipe != null) {
            swipe.addView(list, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        } else {
            addView(list, 0, fillParams())
        }
        setRecyclerView(list)
        return list
    }

    private fun ensureSwipeRefresh(): SwipeRefresh {
        getSwipeRefreshLayout()?.let { return it }
        val list = getRecyclerView()
        val swipe = SwipeRefresh(context)
        swipe.id = View.generateViewId()
        if (list != null && list.parent is ViewGroup) {
            val parent = list.parent as ViewGroup
            val index = parent.indexOfChild(list)
            val params = list.layoutParams
            parent.removeView(list)
            swipe.addView(list, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            parent.addView(swipe, index, params)
        } else {
            addView(swipe, 0, fillParams())
        }
        swipeRefreshLayout = swipe
        if (list == null) ensureRecyclerView()
        return swipe
    }

    /** Constrained to all four sides of this layout: fills it, or centres a view of [width] x [height]. */
    private fun fillParams(width: Int = LayoutParams.MATCH_CONSTRAINT, height: Int = LayoutParams.MATCH_CONSTRAINT) = LayoutParams(width, height).apply {
        topToTop = LayoutParams.PARENT_ID
        bottomToBottom = LayoutParams.PARENT_ID
        startToStart = LayoutParams.PARENT_ID
        endToEnd = LayoutParams.PARENT_ID
    }

    private fun setVisible(ids: Any?, visible: Boolean) {
        if (ids !is Collection<*>) return
        for (id in ids) {
            if (id is Int) findViewById<View>(id)?.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun buildStatePanel(): LinearLayout {
        val dp = resources.displayMetrics.density
        val panel = LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding((24 * dp).toInt(), (24 * dp).toInt(), (24 * dp).toInt(), (24 * dp).toInt())
        }
        panel.addView(ImageView(context), LinearLayout.LayoutParams((96 * dp).toInt(), (96 * dp).toInt()))
        panel.addView(TextView(context).apply {
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            setTextColor(ContextCompat.getColor(context, R.color.text_primary))
        }, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { topMargin = (12 * dp).toInt() })
        panel.addView(TextView(context).apply {
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
        }, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { topMargin = (8 * dp).toInt() })
        panel.addView(Button(context).apply { setText(R.string.retry) },
            LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { topMargin = (16 * dp).toInt() })
        addView(panel, fillParams(height = LayoutParams.WRAP_CONTENT))
        return panel
    }

    companion object {
        const val DEFAULT_ID: Int = 0
        const val DEFAULT_INDEX: Int = 0
        const val DEFAULT_STATE: Int = 0
        const val companionValue: Int = 0
        const val defaultState: Int = 0

        private fun <T : View> findFirst(root: ViewGroup, type: Class<T>): T? {
            for (i in 0 until root.childCount) {
                val child = root.getChildAt(i)
                if (type.isInstance(child)) return type.cast(child)
                // Lists of nested containers and of hosted fragments are not this layout's list.
                if (child is ViewGroup && child !is RecyclerView && child !is AutoReplyConstraintLayout &&
                    child !is androidx.fragment.app.FragmentContainerView
                ) findFirst(child, type)?.let { return it }
            }
            return null
        }

        /**
         * Shows [message] briefly at the bottom of [layout] (a snackbar; a toast when the layout has no
         * suitable parent). [colorRes] is the background colour resource; 0 picks red for an error and
         * green otherwise. [flags] is not used.
         */
        @JvmStatic
        @JvmOverloads
        fun showMessage(layout: View?, message: String?, isError: Boolean = false, colorRes: Int = 0, flags: Int = 0) {
            layout ?: return
            val text = message ?: return
            val color = ContextCompat.getColor(
                layout.context,
                if (colorRes != 0) colorRes else if (isError) R.color.red else R.color.green
            )
            try {
                Snackbar.make(layout, text, Snackbar.LENGTH_LONG)
                    .setBackgroundTint(color)
                    .setTextColor(Color.WHITE)
                    .show()
            } catch (e: IllegalArgumentException) {
                Toast.makeText(layout.context, text, Toast.LENGTH_LONG).show()
            }
        }

        /** A neutral message. */
        @JvmStatic
        fun showNotice(layout: View?, message: String?) = showMessage(layout, message, false, R.color.grey_carbo_primary)

        /** A success message. */
        @JvmStatic
        fun showInfo(layout: View?, message: String?) = showMessage(layout, message, false, R.color.green)

        /** Empty state of [layout]; see [block]. [flags] is not used. */
        @JvmStatic
        @JvmOverloads
        fun showState(layout: AutoReplyConstraintLayout?, iconRes: Int, title: String? = null, message: String? = null, action: Any? = null, flags: Int = 0) {
            layout?.block(iconRes, title, message, action)
        }

        @JvmStatic
        @JvmOverloads
        fun showEmpty(layout: AutoReplyConstraintLayout?, iconRes: Int, title: String? = null, message: String? = null, action: Any? = null, flags: Int = 0) =
            showState(layout, iconRes, title, message, action, flags)

        @JvmStatic
        @JvmOverloads
        fun showDialog(layout: AutoReplyConstraintLayout?, iconRes: Int, title: String? = null, message: String? = null, action: Any? = null, flags: Int = 0) =
            showState(layout, iconRes, title, message, action, flags)

        /** Runs the action of a state panel: a function, a Runnable or a click listener. */
        @JvmStatic
        fun invokeAction(action: Any?) {
            @Suppress("UNCHECKED_CAST")
            when (action) {
                is Function0<*> -> action.invoke()
                is Runnable -> action.run()
                is View.OnClickListener -> action.onClick(null)
                is Function1<*, *> -> (action as Function1<Any?, Any?>).invoke(null)
            }
        }
    }
}
