/*
 * Lists menu replies and provides an on/off switch for the feature. onCreate creates an
 * ItemListAdapter and asks the view model to load menu replies. setupViews sets up the list
 * through the custom layout, reads the ismenureplyenable flag from the app preferences, and
 * applies it to the switch and the status text. setupListeners adds swipe refresh, a search
 * watcher, and one ClickDispatcher shared by the add button and the switch. setMenuReplyEnabled
 * stores the flag together with the opposite value for auto reply.
 */
package com.prilavex.autoreply.ui.menureply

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
import app.autoreply.callbacks.ClickDispatcher
import app.autoreply.callbacks.MenuReplyObserver
import app.autoreply.callbacks.MenuReplySetupLambda
import app.autoreply.callbacks.SearchTextWatcher
import app.autoreply.callbacks.SwitchCheckRunner
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.prilavex.autoreply.R
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import databinding.MenuReplyBinding2 as MenuReplyListBinding
import app.autoreply.rulestore.MiscHelpers
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util2.AppUtils
import androidx.viewbinding.ViewBinding
import app.autoreply.jobs.MenuReplyViewModel
import androidx.viewbinding.ViewBindings

class MenuReplyFragment : BaseFragment<MenuReplyListBinding>() {

    /**
     * Exposed as a plain Java field; it is null until onCreate creates it.
     */
    @JvmField
    var adapter: ItemListAdapter? = null
    val viewModel: MenuReplyViewModel by viewModel()

    private val clickListener = ClickDispatcher(this, 4)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_menu_reply, container, false)
        // Id of the view currently looked up, reported when it is missing
        var missingId = R.id.constraint_layout_01d6
        run views@{
            // The first ConstraintLayout and the collapsing toolbar are only checked to exist;
            // they are not passed to the binding.
            ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@views
            missingId = R.id.search_edit_text
            val text = ViewBindings.findChildViewById(view, missingId) as AppCompatEditText? ?: return@views
            missingId = R.id.floating_action_button_0246
            val button = ViewBindings.findChildViewById(view, missingId) as FloatingActionButton? ?: return@views
            missingId = R.id.auto_reply_constraint_layout_0401
            val layout = ViewBindings.findChildViewById(view, missingId) as AutoReplyConstraintLayout? ?: return@views
            missingId = R.id.switch_material_042d
            val material = ViewBindings.findChildViewById(view, missingId) as SwitchMaterial? ?: return@views
            missingId = R.id.collapsing_toolbar_layout_04e7
            ViewBindings.findChildViewById(view, missingId) as CollapsingToolbarLayout? ?: return@views
            missingId = R.id.app_compat_text_view_0519
            val statusText = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView? ?: return@views
            // This screen's root must be a CoordinatorLayout, unlike the ConstraintLayout roots of
            // the other screens.
            return MenuReplyListBinding(view as CoordinatorLayout, text, button, layout, material, statusText)
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun setupToolbarTitle() {
        AppUtils.setToolbarTitle(this, getString(R.string.menu_reply), false)
    }

    override fun setupViews() {
        binding?.run {
            layout.setupRecyclerView(MenuReplySetupLambda(this@MenuReplyFragment, 0))
        }

        // getBoolean returns false when the key has never been written, so on a first run menu
        // reply shows as off.
        val isEnabled = getAppPreferences().sharedPreferences.getBoolean("ismenureplyenable", false)
        // post queues the runner on the switch's message queue, so the checked state is set after
        // the current work finishes rather than synchronously here.
        binding?.enableSwitch?.post(SwitchCheckRunner(0, this, isEnabled))
        // Writing the value just read back into the preferences also forces isautoreplyenable to
        // its opposite on every setup. For example, a stored false gives ismenureplyenable=false,
        // isautoreplyenable=true and a status text of Off.
        setMenuReplyEnabled(isEnabled = isEnabled)
    }

    override fun setupListeners() {
        binding?.run {
            layout.setupSwipeRefreshLayout(MenuReplySetupLambda(this@MenuReplyFragment, 1))
            searchEditText.addTextChangedListener(SearchTextWatcher(this@MenuReplyFragment, 2))
            addButton.setOnClickListener(clickListener)
            enableSwitch.setOnClickListener(clickListener)
        }
    }

    override fun setupObservers() {
        viewModel.itemsLiveData.observe(viewLifecycleOwner, MenuReplyObserver(this, 0))
        viewModel.repliesLiveData.observe(viewLifecycleOwner, MenuReplyObserver(this, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = ItemListAdapter(0, clickListener)
        // Loading starts in onCreate, so it runs once per fragment instance and not each time the
        // view is recreated.
        viewModel.loadMenuReplies()
    }

    fun setMenuReplyEnabled(isEnabled: Boolean) {
        // edit(commit = false) from core-ktx finishes with apply(), which updates memory at once
        // and writes to disk in the background.
        getAppPreferences().sharedPreferences.edit(commit = false) { putBoolean("ismenureplyenable", isEnabled) }
        // Menu reply and auto reply exclude each other
        MiscHelpers.putBooleanPref(
            prefs = getAppPreferences().sharedPreferences, key = "isautoreplyenable", value = !isEnabled
        )
        // The status text is updated through ?., so calling this while no view exists still saves
        // both preferences.
        binding?.statusText?.text = getString(if (isEnabled) R.string.on else R.string.off)
    }
}
