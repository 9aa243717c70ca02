/*
 * Holds the message-history screen's search field, swipe-refresh wrapper, content layout and list,
 * all passed in. It has ChatHistoryBinding's shape but no bind or inflate.
 */
package databinding

import androidx.appcompat.widget.AppCompatEditText
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import binding.Binding
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import com.prilavex.autoreply.widgets.SwipeRefresh

/**
 * fragment_message_history: search and the paged history list.
 */
class FragmentMessageHistoryDetailsBinding(
    @JvmField val rootView: CoordinatorLayout,
    @JvmField val searchEditText: AppCompatEditText,
    @JvmField val contentLayout: AutoReplyConstraintLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val swipeRefresh: SwipeRefresh
) : ViewBinding, Binding {
    /**
     * searchInput is the same AppCompatEditText as searchEditText.
     */
    @JvmField val searchInput = searchEditText

    override fun getRoot(): CoordinatorLayout = rootView
}
