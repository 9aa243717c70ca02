/*
 * Presents the subscription plans screen: it inflates the upgrade layout into an
 * UpgradeProBinding, first checking that every required view exists, then marks the plan named by
 * the stored purchasedPlan preference by showing its badge and swapping its background. The four
 * plan containers share one ClickDispatcher. setupListeners also starts observing backupItems on
 * the view model, tied to the view's lifecycle. The other methods reach views only through the
 * nullable binding with safe calls, so each step is skipped when the binding is absent.
 */
package com.prilavex.autoreply.ui.upgrade

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseFragment
import app.autoreply.callbacks.ClickDispatcher
import app.autoreply.callbacks.DependencyProvider
import app.autoreply.callbacks.FragmentActionLambda
import app.autoreply.callbacks.StateObserver
import com.google.android.material.textview.MaterialTextView
import com.prilavex.autoreply.R
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import databinding.UpgradeProBinding
import app.util2.AppUtils
import app.autoreply.jobs.HomeViewModel
import androidx.viewbinding.ViewBindings

/**
 * UpgradeProFragment shows the different pro upgrade plans monthly, quarterly, semiannual, annual
 * and highlights the plan that has already been purchased.
 */
class UpgradeProFragment : BaseFragment<UpgradeProBinding>() {

    /**
     * Created on first access without synchronisation, so it must only be read from one thread.
     * The instance is later cast to HomeViewModel, which throws ClassCastException if the provider
     * yields another type.
     */
    private val viewModel by lazy(
        LazyThreadSafetyMode.NONE,
        FragmentActionLambda(20, this, DependencyProvider(this, 19))
    )

    /**
     * Inflates without attaching to container, then looks up each required child in a fixed order.
     * Before each lookup it stores that view's ID in missingId, so the failure message names the
     * first view that is absent. The casts are nullable, so an absent view yields null and ends
     * the chain, while a view of the wrong type throws ClassCastException instead. Views checked
     * here but not passed to UpgradeProBinding must still exist in the layout, or inflation fails.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_upgrade_pro, container, false)
        // Tracks the view that is looked up, so a missing one can be reported
        var missingId = R.id.annual_plan
        val annualPlan = ViewBindings.findChildViewById(view, R.id.annual_plan) as ConstraintLayout?
        if (annualPlan != null) {
            missingId = R.id.monthly_plan
            val monthlyPlan = ViewBindings.findChildViewById(view, R.id.monthly_plan) as ConstraintLayout?
            if (monthlyPlan != null) {
                missingId = R.id.quarterly_plan
                val quarterlyPlan = ViewBindings.findChildViewById(view, R.id.quarterly_plan) as ConstraintLayout?
                if (quarterlyPlan != null) {
                    missingId = R.id.semiannual_plan
                    val semiannualPlan = ViewBindings.findChildViewById(view, R.id.semiannual_plan) as ConstraintLayout?
                    if (semiannualPlan != null) {
                        missingId = R.id.app_compat_image_view_02de
                        // This image view and the linear layout below are only checked for
                        // presence and are not kept in the binding.
                        if ((ViewBindings.findChildViewById(view, R.id.app_compat_image_view_02de) as AppCompatImageView?) != null) {
                            missingId = R.id.linear_layout_compat_02ef
                            if ((ViewBindings.findChildViewById(view, R.id.linear_layout_compat_02ef) as LinearLayoutCompat?) != null) {
                                missingId = R.id.auto_reply_layout
                                val autoReplyLayout = ViewBindings.findChildViewById(view, R.id.auto_reply_layout) as AutoReplyConstraintLayout?
                                if (autoReplyLayout != null) {
                                    missingId = R.id.annual_badge
                                    val annualBadge = ViewBindings.findChildViewById(view, R.id.annual_badge) as MaterialTextView?
                                    if (annualBadge != null) {
                                        missingId = R.id.annual_label
                                        val annualLabel = ViewBindings.findChildViewById(view, R.id.annual_label) as MaterialTextView?
                                        if (annualLabel != null) {
                                            missingId = R.id.material_text_view_04fb
                                            if ((ViewBindings.findChildViewById(view, R.id.material_text_view_04fb) as MaterialTextView?) != null) {
                                                missingId = R.id.material_text_view_0502
                                                if ((ViewBindings.findChildViewById(view, R.id.material_text_view_0502) as MaterialTextView?) != null) {
                                                    missingId = R.id.monthly_badge
                                                    val monthlyBadge = ViewBindings.findChildViewById(view, R.id.monthly_badge) as MaterialTextView?
                                                    if (monthlyBadge != null) {
                                                        missingId = R.id.monthly_label
                                                        val monthlyLabel = ViewBindings.findChildViewById(view, R.id.monthly_label) as MaterialTextView?
                                                        if (monthlyLabel != null) {
                                                            missingId = R.id.material_text_view_051f
                                                            if ((ViewBindings.findChildViewById(view, R.id.material_text_view_051f) as MaterialTextView?) != null) {
                                                                missingId = R.id.quarterly_badge
                                                                val quarterlyBadge = ViewBindings.findChildViewById(view, R.id.quarterly_badge) as MaterialTextView?
                                                                if (quarterlyBadge != null) {
                                                                    missingId = R.id.quarterly_label
                                                                    val quarterlyLabel = ViewBindings.findChildViewById(view, R.id.quarterly_label) as MaterialTextView?
                                                                    if (quarterlyLabel != null) {
                                                                        missingId = R.id.material_text_view_0528
                                                                        if ((ViewBindings.findChildViewById(view, R.id.material_text_view_0528) as MaterialTextView?) != null) {
                                                                            missingId = R.id.semiannual_badge
                                                                            val semiannualBadge = ViewBindings.findChildViewById(view, R.id.semiannual_badge) as MaterialTextView?
                                                                            if (semiannualBadge != null) {
                                                                                missingId = R.id.semiannual_label
                                                                                val semiannualLabel = ViewBindings.findChildViewById(view, R.id.semiannual_label) as MaterialTextView?
                                                                                if (semiannualLabel != null) {
                                                                                    missingId = R.id.material_text_view_0543
                                                                                    if ((ViewBindings.findChildViewById(view, R.id.material_text_view_0543) as MaterialTextView?) != null) {
                                                                                        missingId = R.id.app_compat_text_view_0550
                                                                                        if ((ViewBindings.findChildViewById(view, R.id.app_compat_text_view_0550) as AppCompatTextView?) != null) {
                                                                                            missingId = R.id.tv_app_name
                                                                                            if ((ViewBindings.findChildViewById(view, R.id.tv_app_name) as AppCompatTextView?) != null) {
                                                                                                // Reached only when every lookup above succeeded.
                                                                                                // The root view must be a ScrollView, otherwise this
                                                                                                // cast throws.
                                                                                                return UpgradeProBinding(
                                                                                                    view as ScrollView, annualPlan,
                                                                                                    monthlyPlan, quarterlyPlan, semiannualPlan,
                                                                                                    autoReplyLayout, annualBadge, annualLabel,
                                                                                                    monthlyBadge, monthlyLabel, quarterlyBadge,
                                                                                                    quarterlyLabel, semiannualBadge, semiannualLabel
                                                                                                )
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so missingId holds that view's ID. For
        // example, if monthly_plan is absent, the chain stops right after missingId is set to
        // R.id.monthly_plan, and the message names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * No setup is needed before data arrives; the plan state is applied in onDataReady.
     */
    override fun onPrepare() {
    }

    /**
     * Reads purchasedPlan with an empty default, so a missing preference matches no branch and no
     * plan is marked. Only an exact match with one of the four strings marks a plan. For example,
     * "quarterly_subscription" makes quarterlyBadge visible and gives quarterlyPlan the
     * backup_button drawable, while the other three plans keep their layout defaults. Since one
     * value is stored, at most one plan is highlighted per call.
     */
    override fun onDataReady() {
        val purchasedPlan = settings().preferences.getString("purchasedPlan", "")

        // Marks the plan that has already been purchased
        when (purchasedPlan) {
            "monthly_subscription" -> {
                binding?.monthlyBadge?.visibility = View.VISIBLE
                // If context is null, the right-hand side evaluates to null and that null is
                // assigned as the background. The right-hand side is evaluated only when binding
                // and monthlyPlan are non-null.
                binding?.monthlyPlan?.background = context?.getDrawable(R.drawable.backup_button)
            }

            "quarterly_subscription" -> {
                binding?.quarterlyBadge?.visibility = View.VISIBLE
                binding?.quarterlyPlan?.background = context?.getDrawable(R.drawable.backup_button)
            }

            "semiannually_subscription" -> {
                binding?.semiannualBadge?.visibility = View.VISIBLE
                binding?.semiannualPlan?.background = context?.getDrawable(R.drawable.backup_button)
            }

            "annually_subscription" -> {
                binding?.annualBadge?.visibility = View.VISIBLE
                binding?.annualPlan?.background = context?.getDrawable(R.drawable.backup_button)
            }
        }
    }

    override fun setupToolbar() {
        AppUtils.setToolbarTitle(this, getString(R.string.manage_subscription), true)
    }

    /**
     * All four plans share one clickListener instance, and a click listener receives the clicked
     * view, so the dispatcher must tell the plans apart itself. The backupItems observer is bound
     * to viewLifecycleOwner, which exists only while the fragment has a view. The observer stops
     * receiving updates when that view is destroyed, and a new one is added each time this method
     * runs for a recreated view.
     */
    override fun setupListeners() {
        binding?.monthlyPlan?.setOnClickListener(clickListener)
        binding?.quarterlyPlan?.setOnClickListener(clickListener)
        binding?.semiannualPlan?.setOnClickListener(clickListener)
        binding?.annualPlan?.setOnClickListener(clickListener)

        (viewModel as HomeViewModel).backupItems.observe(viewLifecycleOwner, StateObserver(this, 7))
    }

    /**
     * Built once with the fragment and reused for every plan click.
     */
    private val clickListener = ClickDispatcher(this, 19)
}
