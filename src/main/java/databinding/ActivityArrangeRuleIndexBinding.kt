/*
 * Holds the three views of activity_arrange_rule_index, passed in ready-made. toolbar is a nested
 * ToolbarBinding rather than a view, and getRoot returns the root typed as ConstraintLayout.
 */
package databinding

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import binding.Binding
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import databinding.ToolbarBinding

/**
 * activity_arrange_rule_index: banner, toolbar and the rule list.
 */
class ActivityArrangeRuleIndexBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val bannerPremium: FrameLayout,
    @JvmField val toolbar: ToolbarBinding,
    @JvmField val arrangeMessageNotes: AutoReplyConstraintLayout
) : ViewBinding, Binding {

    override fun getRoot(): ConstraintLayout = rootView
}
