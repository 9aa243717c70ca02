package databinding

import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.textview.MaterialTextView
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout

/**
 * fragment_upgrade_pro: the four plans.
 */
class UpgradeProBinding(
    @JvmField val rootView: ScrollView,
    @JvmField val annualPlan: ConstraintLayout,
    @JvmField val monthlyPlan: ConstraintLayout,
    @JvmField val quarterlyPlan: ConstraintLayout,
    @JvmField val semiannualPlan: ConstraintLayout,
    @JvmField val autoReplyLayout: AutoReplyConstraintLayout,
    @JvmField val annualBadge: MaterialTextView,
    @JvmField val annualLabel: MaterialTextView,
    @JvmField val monthlyBadge: MaterialTextView,
    @JvmField val monthlyLabel: MaterialTextView,
    @JvmField val quarterlyBadge: MaterialTextView,
    @JvmField val quarterlyLabel: MaterialTextView,
    @JvmField val semiannualBadge: MaterialTextView,
    @JvmField val semiannualLabel: MaterialTextView
) : ViewBinding {
    @JvmField val contentLayout = autoReplyLayout

    override fun getRoot(): ScrollView = rootView
}
