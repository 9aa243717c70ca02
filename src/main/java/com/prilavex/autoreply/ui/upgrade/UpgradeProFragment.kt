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
import com.bumptech.glide.e_2
import com.google.android.material.textview.MaterialTextView
import com.prilavex.autoreply.R
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import databinding.UpgradeProBinding
import app.util2.AppUtils
import app.autoreply.jobs.HomeViewModel

/**
 * UpgradeProFragment shows the different pro upgrade plans monthly, quarterly, semiannual, annual
 * and highlights the plan that has already been purchased.
 */
class UpgradeProFragment : BaseFragment<UpgradeProBinding>() {

    /**
     * Created on first access without synchronization (LazyThreadSafetyMode.NONE), so it must only
     * be read from one thread, here the main thread.
     */
    private val viewModel by lazy(
        LazyThreadSafetyMode.NONE,
        FragmentActionLambda(20, this, DependencyProvider(this, 19))
    )

    /**
     * Every listed view must be present, including ones that are only null-checked and never
     * stored in the binding. Checks run in a fixed order and stop at the first view that comes
     * back null.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558515, container, false)
        // Tracks the view that is looked up, so a missing one can be reported
        var missingId = 2131362186
        val annualPlan = e_2.s(2131362186, view) as ConstraintLayout?
        if (annualPlan != null) {
            missingId = 2131362200
            val monthlyPlan = e_2.s(2131362200, view) as ConstraintLayout?
            if (monthlyPlan != null) {
                missingId = 2131362206
                val quarterlyPlan = e_2.s(2131362206, view) as ConstraintLayout?
                if (quarterlyPlan != null) {
                    missingId = 2131362213
                    val semiannualPlan = e_2.s(2131362213, view) as ConstraintLayout?
                    if (semiannualPlan != null) {
                        missingId = 2131362526
                        if ((e_2.s(2131362526, view) as AppCompatImageView?) != null) {
                            missingId = 2131362543
                            if ((e_2.s(2131362543, view) as LinearLayoutCompat?) != null) {
                                missingId = 2131362827
                                val autoReplyLayout = e_2.s(2131362827, view) as AutoReplyConstraintLayout?
                                if (autoReplyLayout != null) {
                                    missingId = 2131363065
                                    val annualBadge = e_2.s(2131363065, view) as MaterialTextView?
                                    if (annualBadge != null) {
                                        missingId = 2131363066
                                        val annualLabel = e_2.s(2131363066, view) as MaterialTextView?
                                        if (annualLabel != null) {
                                            missingId = 2131363067
                                            if ((e_2.s(2131363067, view) as MaterialTextView?) != null) {
                                                missingId = 2131363074
                                                if ((e_2.s(2131363074, view) as MaterialTextView?) != null) {
                                                    missingId = 2131363101
                                                    val monthlyBadge = e_2.s(2131363101, view) as MaterialTextView?
                                                    if (monthlyBadge != null) {
                                                        missingId = 2131363102
                                                        val monthlyLabel = e_2.s(2131363102, view) as MaterialTextView?
                                                        if (monthlyLabel != null) {
                                                            missingId = 2131363103
                                                            if ((e_2.s(2131363103, view) as MaterialTextView?) != null) {
                                                                missingId = 2131363110
                                                                val quarterlyBadge = e_2.s(2131363110, view) as MaterialTextView?
                                                                if (quarterlyBadge != null) {
                                                                    missingId = 2131363111
                                                                    val quarterlyLabel = e_2.s(2131363111, view) as MaterialTextView?
                                                                    if (quarterlyLabel != null) {
                                                                        missingId = 2131363112
                                                                        if ((e_2.s(2131363112, view) as MaterialTextView?) != null) {
                                                                            missingId = 2131363137
                                                                            val semiannualBadge = e_2.s(2131363137, view) as MaterialTextView?
                                                                            if (semiannualBadge != null) {
                                                                                missingId = 2131363138
                                                                                val semiannualLabel = e_2.s(2131363138, view) as MaterialTextView?
                                                                                if (semiannualLabel != null) {
                                                                                    missingId = 2131363139
                                                                                    if ((e_2.s(2131363139, view) as MaterialTextView?) != null) {
                                                                                        missingId = 2131363152
                                                                                        if ((e_2.s(2131363152, view) as AppCompatTextView?) != null) {
                                                                                            missingId = 2131363164
                                                                                            if ((e_2.s(2131363164, view) as AppCompatTextView?) != null) {
                                                                                                // The root is cast to ScrollView, so a layout with a
                                                                                                // different root type fails here with
                                                                                                // ClassCastException rather than with the
                                                                                                // missing-view message.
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
        // Reached only when a lookup returned null. missingId then holds that first absent id, so
        // the message names it by resource name instead of a bare number.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onPrepare() {
    }

    override fun onDataReady() {
        // With nothing stored, the empty default matches no branch and no plan is marked. An
        // unrecognised value behaves the same way, so these strings must equal what is saved under
        // purchasedPlan.
        val purchasedPlan = settings().preferences.getString("purchasedPlan", "")

        // Marks the plan that has already been purchased
        when (purchasedPlan) {
            "monthly_subscription" -> {
                // At most one branch runs, so at most one badge and background change per call. If
                // binding is null, none of these assignments run.
                binding?.monthlyBadge?.visibility = View.VISIBLE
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
     * One dispatcher instance serves all four plan cards. backupItems is observed with
     * viewLifecycleOwner, so the observer is dropped when the view is destroyed and is not stacked
     * across view recreations. The cast throws ClassCastException if the provider yields something
     * other than HomeViewModel.
     */
    override fun setupListeners() {
        binding?.monthlyPlan?.setOnClickListener(clickListener)
        binding?.quarterlyPlan?.setOnClickListener(clickListener)
        binding?.semiannualPlan?.setOnClickListener(clickListener)
        binding?.annualPlan?.setOnClickListener(clickListener)

        (viewModel as HomeViewModel).backupItems.observe(viewLifecycleOwner, StateObserver(this, 7))
    }

    /**
     * Initialised when the fragment is constructed, so it is already set when lifecycle callbacks
     * such as setupListeners use it.
     */
    private val clickListener = ClickDispatcher(this, 19)
}
