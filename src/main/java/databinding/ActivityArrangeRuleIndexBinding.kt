package databinding

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.autoreply.rulestore.BindingDispatcher
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout

/**
 * activity_arrange_rule_index: banner, toolbar and the rule list.
 */
class ActivityArrangeRuleIndexBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val bannerPremium: FrameLayout,
    @JvmField val toolbar: BindingDispatcher,
    @JvmField val arrangeMessageNotes: AutoReplyConstraintLayout
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView
}
