/*
 * Holds the tag screen's search field, its floating add button and the container of the tag list,
 * with a CoordinatorLayout as the root.
 */
package databinding

import androidx.appcompat.widget.AppCompatEditText
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import binding.Binding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout

/**
 * fragment_tags: search, add button and the tag list.
 */
class TagsBinding(
    @JvmField val rootView: CoordinatorLayout,
    @JvmField val searchInput: AppCompatEditText,
    @JvmField val addTagButton: FloatingActionButton,
    @JvmField val tagsLayout: AutoReplyConstraintLayout
) : ViewBinding, Binding {

    /**
     * Typed as CoordinatorLayout so callers get the root's own type without a cast.
     */
    override fun getRoot(): CoordinatorLayout = rootView
}
