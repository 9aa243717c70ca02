/*
 * View binding for a toolbar layout: a ConstraintLayout root holding a back button and a title
 * view. bind looks up both children by id and casts the view it is given, so it must receive the
 * inflated toolbar root.
 */
package layouts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.prilavex.autoreply.R
import databinding.requireView

/**
 * toolbar_rule (include of activity_add_edit_rule): back button and title.
 */
class AdBanner(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val btnBack: AppCompatImageButton,
    @JvmField val tvTitle: AppCompatTextView
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootLayout

    companion object {
        /** Builds the binding from an inflated layout; a missing view throws with its resource name. */
        @JvmStatic
        fun bind(view: View): AdBanner {
            // Both lookups run before the root cast, so a wrong layout fails on its first absent
            // view.
            val btnBack = requireView<AppCompatImageButton>(view, R.id.btnBack)
            val tvTitle = requireView<AppCompatTextView>(view, R.id.tv_toolbar_title)
            // Throws ClassCastException if the view passed in is not a ConstraintLayout.
            return AdBanner(view as ConstraintLayout, btnBack, tvTitle)
        }
    }
}
