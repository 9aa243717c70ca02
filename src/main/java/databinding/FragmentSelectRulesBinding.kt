/*
 * Holds the rule-selection screen's confirm FAB and two AutoReplyConstraintLayouts passed in by
 * the caller.
 */
package databinding

import androidx.viewbinding.ViewBinding
import binding.Binding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout

/**
 * fragment_select_rules: rule list with the confirm button; the root is also the list container.
 */
class FragmentSelectRulesBinding(
    @JvmField val addButton: FloatingActionButton,
    @JvmField val rootView: AutoReplyConstraintLayout,
    @JvmField val contentLayout: AutoReplyConstraintLayout
) : ViewBinding, Binding {
    /**
     * rulesLayout names contentLayout; whether that is also rootView depends on what the caller
     * passed.
     */
    @JvmField val rulesLayout = contentLayout

    override fun getRoot(): AutoReplyConstraintLayout = rootView
}
