/*
 * Wraps the arrange toolbar's root, close button and title. The bind method builds it from an
 * inflated view by looking up the two children by id and then taking the view itself as the root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import binding.Binding
import com.prilavex.autoreply.R

/**
 * toolbar_arrange (include of activity_arrange_rule_index): close button and title.
 */
class ToolbarBinding(
    @JvmField val toolbarRoot: ConstraintLayout,
    @JvmField val imgBack: AppCompatImageButton,
    @JvmField val tvTitle: AppCompatTextView
) : ViewBinding, Binding {

    override fun getRoot(): ConstraintLayout = toolbarRoot

    companion object {
        /** Builds the binding from an inflated layout; a missing view throws with its resource name. */
        @JvmStatic
        fun bind(view: View): ToolbarBinding {
            // imgBack is the view with id ivClose and tvTitle is the one with id tvMsg. Both
            // lookups run before the cast below.
            val imgBack = requireView<AppCompatImageButton>(view, R.id.ivClose)
            val tvTitle = requireView<AppCompatTextView>(view, R.id.tvMsg)
            // The passed view must itself be a ConstraintLayout; any other type throws
            // ClassCastException here.
            return ToolbarBinding(view as ConstraintLayout, imgBack, tvTitle)
        }
    }
}
