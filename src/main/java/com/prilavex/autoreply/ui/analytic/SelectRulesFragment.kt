/*
 * Lets the user pick message rules from a list: onCreate reads preselected rule ids from the
 * arguments and gives them to MessageRuleListAdapter. The content layout is configured through
 * RulesLayoutCallback, index 0 for the recycler and index 1 for swipe refresh. observeViewModel
 * watches the rule list and rule state of SharedRulesViewModel, and the add button uses
 * clickListener.
 */
package com.prilavex.autoreply.ui.analytic

import app.autoreply.callbacks.ClickDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import databinding.FragmentSelectRulesBinding
import factories.ViewModelLoader
import app.util2.AppUtils
import app.ui.adapters.MessageRuleListAdapter
import providers.FragmentOwnerProvider
import app.insets.ScreenInsets
import reports.RulesLayoutCallback
import app.ui.analytics.SelectRulesObserver
import viewmodels.SharedRulesViewModel
import com.prilavex.autoreply.R
import androidx.viewbinding.ViewBindings

class SelectRulesFragment() : BaseFragment<FragmentSelectRulesBinding>() {

    val viewModel: SharedRulesViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelLoader(10, this, FragmentOwnerProvider(this, 15))
    )

    @JvmField
    var ruleAdapter: MessageRuleListAdapter? = null

    val clickListener = ClickDispatcher(this, 27)

    override fun setupViews() {
        binding?.contentLayout?.setupRecyclerView(RulesLayoutCallback(this, 0))
    }

    override fun setTitle() {
        AppUtils.setToolbarTitle(this, getString(R.string.select_rules), true)
    }

    override fun setListeners() {
        binding?.contentLayout?.setupSwipeRefreshLayout(RulesLayoutCallback(this, 1))

        binding?.addButton?.setOnClickListener(clickListener)
    }

    override fun observeViewModel() {
        // The content layout's state is updated before either observer is attached.
        binding?.contentLayout?.updateState(ScreenInsets)

        viewModel.ruleList.observe(viewLifecycleOwner,
            SelectRulesObserver(this, 0)
        )

        viewModel.ruleState.observe(viewLifecycleOwner,
            SelectRulesObserver(this, 1)
        )
    }

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_select_rules, group, false)
        // Only the floating action button is looked up; the root must be an
        // AutoReplyConstraintLayout and is passed in two argument positions.
        val button = ViewBindings.findChildViewById(view, R.id.floating_action_button_024a) as FloatingActionButton?
        if (button == null) {
            val resourceName = view.resources.getResourceName(R.id.floating_action_button_024a)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val layout = view as AutoReplyConstraintLayout
        return FragmentSelectRulesBinding(button, layout, layout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val listModel = ArrayList<Int>()
        // requireArguments throws IllegalStateException when the fragment has no arguments bundle;
        // a missing key or a value that is not an ArrayList leaves the list empty.
        val data = requireArguments().getSerializable("arg_rule_ids")
        // For example 42L becomes "42" and then 42, while 3000000000L is beyond Int range, so
        // toIntOrNull returns null and the value is dropped, as are null entries.
        if (data is ArrayList<*>) {
            // The export screen sends its ArrayList<Long>; the adapter marks rows by Int id.
            listModel.addAll(data.mapNotNull { it?.toString()?.toIntOrNull() })
        }

        ruleAdapter = MessageRuleListAdapter(listModel)
    }
}
