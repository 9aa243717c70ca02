/*
 * Gives typed access to the chat-history views without repeated lookups. inflate builds the
 * layout, adds it to the parent only on request, and passes it to bind. bind finds each child by
 * id and casts the root to CoordinatorLayout.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import binding.Binding
import com.prilavex.autoreply.R
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import com.prilavex.autoreply.widgets.SwipeRefresh

/**
 * fragment_chat_message_history: the messages of one chat.
 */
class ChatHistoryBinding(
    @JvmField val rootView: CoordinatorLayout,
    @JvmField val searchInput: AppCompatEditText,
    @JvmField val contentLayout: AutoReplyConstraintLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val swipeRefresh: SwipeRefresh
) : ViewBinding, Binding {

    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        /** Builds the binding from an inflated layout; a missing view throws with its resource name. */
        @JvmStatic
        fun bind(view: View): ChatHistoryBinding {
            // All four lookups run before the root cast. The first missing id stops bind; a root
            // of another type fails only after all four are found, with a ClassCastException.
            val searchInput = requireView<AppCompatEditText>(view, R.id.et_chat_search)
            val contentLayout = requireView<AutoReplyConstraintLayout>(view, R.id.chat_content_layout)
            val recyclerView = requireView<RecyclerView>(view, R.id.rv_chat_messages)
            val swipeRefresh = requireView<SwipeRefresh>(view, R.id.swipe_chat_messages)
            return ChatHistoryBinding(view as CoordinatorLayout, searchInput, contentLayout, recyclerView, swipeRefresh)
        }
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ChatHistoryBinding {
            // Passing parent with attachToRoot false lets the parent supply layout params for the
            // root without adding it.
            val view = inflater.inflate(R.layout.fragment_chat_message_history, parent, false)
            // With a null parent nothing is added, even when attachToParent is true.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }
    }
}
