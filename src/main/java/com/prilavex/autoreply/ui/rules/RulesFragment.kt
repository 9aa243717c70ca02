/*
 * Shows a searchable list inside an AutoReplyConstraintLayout, together with an on/off switch
 * whose state is stored in shared preferences. createBinding checks six child views and keeps four
 * of them plus the root. setListeners hooks up refresh, search text and the switch tap, while
 * setObservers feeds three SearchViewModel LiveData streams into RulesObserver. setupViews
 * configures the list and applies the saved switch state through setAutoReplyEnabled, which writes
 * two opposite preference flags and updates the status label.
 */
package com.prilavex.autoreply.ui.rules

import app.autoreply.adapters.ItemListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.edit
import app.ui.base.BaseFragment
import binding.LayoutBinding
import app.autoreply.callbacks.ClickDispatcher
import app.autoreply.callbacks.DependencyProvider
import app.autoreply.callbacks.FragmentActionLambda
import app.autoreply.callbacks.SearchTextWatcher
import app.autoreply.callbacks.SwitchCheckRunner
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.switchmaterial.SwitchMaterial
import com.prilavex.autoreply.R
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import databinding.RulesBinding
import app.autoreply.rulestore.MiscHelpers
import rulescallbacks.RulesLayoutCallback
import rulescallbacks.RulesObserver
import app.util2.AppUtils
import app.autoreply.jobs.SearchViewModel
import androidx.viewbinding.ViewBindings

class RulesFragment : BaseFragment<RulesBinding>() {
    /**
     * Stays null until onCreate assigns it.
     */
    var callback: ItemListAdapter? = null

    /**
     * Built on first access through FragmentActionLambda and cast to SearchViewModel; the cast
     * throws if another type comes back. NONE skips locking, so the first access must not race
     * between threads.
     */
    val viewModel: SearchViewModel by lazy(LazyThreadSafetyMode.NONE) {
        FragmentActionLambda(6, this, DependencyProvider(this, 7)).invoke() as SearchViewModel
    }

    val clickListener = ClickDispatcher(this, 9)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutBinding {
        val view = inflater.inflate(
            R.layout.rules_fragment,
            container,
            false
        )
        // Every required child is looked up; the first missing one is reported by its ID.
        var missingId = R.id.constraint_layout_01d5
        if (ViewBindings.findChildViewById(view, R.id.constraint_layout_01d5) as ConstraintLayout? != null) {
            missingId = R.id.search_edit_text
            val searchEditText = ViewBindings.findChildViewById(view, R.id.search_edit_text) as AppCompatEditText?
            if (searchEditText != null) {
                missingId = R.id.auto_reply_constraint_layout_0405
                val layout = ViewBindings.findChildViewById(view, R.id.auto_reply_constraint_layout_0405) as AutoReplyConstraintLayout?
                if (layout != null) {
                    missingId = R.id.auto_reply_switch
                    val autoReplySwitch = ViewBindings.findChildViewById(view, R.id.auto_reply_switch) as SwitchMaterial?
                    if (autoReplySwitch != null) {
                        missingId = R.id.collapsing_toolbar_layout_04e7
                        if (ViewBindings.findChildViewById(view, R.id.collapsing_toolbar_layout_04e7) as CollapsingToolbarLayout? != null) {
                            missingId = R.id.status_text
                            val statusText = ViewBindings.findChildViewById(view, R.id.status_text) as AppCompatTextView?
                            if (statusText != null) {
                                // The root cast requires a CoordinatorLayout. The first
                                // ConstraintLayout and the collapsing toolbar are checked but not
                                // kept.
                                return RulesBinding(
                                    view as CoordinatorLayout,
                                    searchEditText,
                                    layout,
                                    autoReplySwitch,
                                    statusText
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupToolbar() {
        val title = getString(R.string.tabs_provide)
        // Passes false where NotWorkingFragment and RepeatTextFragment pass true.
        AppUtils.setToolbarTitle(this, title, false)
    }

    override fun setListeners() {
        binding?.layout?.setupSwipeRefreshLayout(
            RulesLayoutCallback(
                this,
                0
            )
        )
        binding?.searchEditText?.addTextChangedListener(SearchTextWatcher(this, 4))
        // The switch only reports its tap to clickListener; nothing in this method calls
        // setAutoReplyEnabled directly.
        binding?.autoReplySwitch?.setOnClickListener(clickListener)
    }

    override fun setObservers() {
        // The list is emptied before any observer is attached, so the view starts blank until
        // dataSource delivers. Observing with viewLifecycleOwner removes these observers when the
        // view is destroyed, so a recreated view does not collect duplicates.
        binding?.layout?.setItems(emptyList<Any>())
        viewModel.dataSource.observe(viewLifecycleOwner,
            RulesObserver(
                this,
                0
            )
        )
        viewModel.loadingState.observe(viewLifecycleOwner,
            RulesObserver(this, 1)
        )
        viewModel.resetSignal.observe(viewLifecycleOwner,
            RulesObserver(this, 2)
        )
    }

    override fun setupViews() {
        binding?.layout?.setupRecyclerView(
            RulesLayoutCallback(
                this,
                1
            )
        )
        // A missing key reads as true. For example, on first run enabled is true, so
        // setAutoReplyEnabled writes isautoreplyenable=true and ismenureplyenable=false, and the
        // label shows the switch_off string.
        val isEnabled =
            getAppPreferences().sharedPreferences.getBoolean("isautoreplyenable", true)
        // post queues the switch update on the view's message queue, so setAutoReplyEnabled on the
        // next line runs before it.
        binding?.autoReplySwitch?.post(SwitchCheckRunner(1, this, isEnabled))
        setAutoReplyEnabled(isEnabled)
    }

    fun setAutoReplyEnabled(enabled: Boolean) {
        // The two flags are written by separate calls, so they are not saved as one atomic change.
        // ismenureplyenable is given the opposite of enabled.
        getAppPreferences().sharedPreferences.edit { putBoolean("isautoreplyenable", enabled) }
        MiscHelpers.putBooleanPref(getAppPreferences().sharedPreferences, "ismenureplyenable", !enabled)
        binding?.statusText?.text =
            getString(if (enabled) R.string.switch_off else R.string.switch_on)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // clickListener is set by a property initializer, so it already exists when this runs, and
        // the adapter shares the fragment's dispatcher.
        callback = ItemListAdapter(1, clickListener)
    }
}
