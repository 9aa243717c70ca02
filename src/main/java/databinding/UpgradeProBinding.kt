/*
 * Holds the upgrade screen's four plan cards with their badge and label texts and gives the cards
 * second names. It also finds each plan's price text by id when the binding is constructed. The
 * aliases refer to the same views as the constructor fields.
 */
package databinding

import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import binding.Binding
import com.google.android.material.textview.MaterialTextView
import com.prilavex.autoreply.R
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
) : ViewBinding, Binding {
    /**
     * contentLayout is autoReplyLayout under another name.
     */
    @JvmField val contentLayout = autoReplyLayout
    @JvmField val monthlyPlanView = monthlyPlan
    @JvmField val quarterlyPlanView = quarterlyPlan
    @JvmField val semiAnnuallyPlanView = semiannualPlan
    @JvmField val annuallyPlanView = annualPlan
    /**
     * The price texts are not constructor arguments. They are looked up once under rootView when
     * the binding is created, so the inflated layout must already contain all four at that point.
     */
    @JvmField val monthlyPriceText: MaterialTextView = rootView.findViewById(R.id.material_text_view_051f)
    @JvmField val quarterlyPriceText: MaterialTextView = rootView.findViewById(R.id.material_text_view_0528)
    @JvmField val semiAnnuallyPriceText: MaterialTextView = rootView.findViewById(R.id.material_text_view_0543)
    @JvmField val annuallyPriceText: MaterialTextView = rootView.findViewById(R.id.material_text_view_04fb)

    /**
     * Returns the ScrollView that is the root of the screen.
     */
    override fun getRoot(): ScrollView = rootView
}
