/*
 * Shows status items in a tabbed ViewPager2 with swipe-to-refresh and a hint panel for missing
 * folder access. inflateBinding looks up the required views. setupViews wires a
 * StatusPagerAdapter, a TabLayoutMediator, the refresh listener and the action button, and on
 * Android 11 and later checks for a persisted read permission on the stored status folder URI.
 * observeViewModel observes the loading and message states, then asks the view model to reload. A
 * StatusChangedEvent from EventBus also triggers a reload; the fragment registers for events in
 * onResume and unregisters in onDestroy.
 */
package com.prilavex.autoreply.ui.status

import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.ui.base.BaseFragment
import app.autoreply.callbacks.ClickDispatcher
import app.autoreply.callbacks.DependencyProvider
import app.autoreply.callbacks.FragmentActionLambda
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import com.prilavex.autoreply.widgets.SwipeRefresh
import databinding.StatusFragmentBinding
import events.StatusChangedEvent as RefreshStatusEvent
import app.glide.options.CustomRequestManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import status.StatusCallback
import status.StatusPagerAdapter
import status.StatusStateObserver
import app.util2.AppUtils
import app.autoreply.jobs.StatusViewModel
import kotlin.LazyThreadSafetyMode
import kotlin.lazy
import com.prilavex.autoreply.R
import androidx.viewbinding.ViewBindings

class StatusFragment : BaseFragment<StatusFragmentBinding>() {

    /**
     * Null until setupViews creates it with the Glide manager and the shared click listener.
     */
    var pagerAdapter: StatusPagerAdapter? = null

    /**
     * Created on first access with no locking; getViewModel is the only reader.
     */
    private val statusViewModel: StatusViewModel by lazy(LazyThreadSafetyMode.NONE) {
        FragmentActionLambda(17, this, DependencyProvider(this, 15))() as StatusViewModel
    }

    /**
     * Initialised as a property so the registration happens while the fragment is being created,
     * which registerForActivityResult requires (calling it after the fragment is created throws).
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), StatusCallback(this))

    /**
     * One listener instance is shared by the pager adapter and the action button.
     */
    private val tabClickListener = ClickDispatcher(this, 16)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_status, container, false)
        // id follows the lookup in progress, so the exception at the end names the first missing
        // view.
        var id = R.id.action_button
        val actionButton = ViewBindings.findChildViewById(view, R.id.action_button) as MaterialButton?
        if (actionButton != null) {
            id = R.id.permission_hint
            val permissionHint = ViewBindings.findChildViewById(view, R.id.permission_hint) as ConstraintLayout?
            if (permissionHint != null) {
                id = R.id.auto_reply_constraint_layout_0408
                val contentLayout = ViewBindings.findChildViewById(view, R.id.auto_reply_constraint_layout_0408) as AutoReplyConstraintLayout?
                if (contentLayout != null) {
                    id = R.id.swipe_refresh
                    val swipeRefresh = ViewBindings.findChildViewById(view, R.id.swipe_refresh) as SwipeRefresh?
                    if (swipeRefresh != null) {
                        id = R.id.tab_layout
                        val tabLayout = ViewBindings.findChildViewById(view, R.id.tab_layout) as TabLayout?
                        if (tabLayout != null) {
                            id = R.id.text_view3
                            // text_view3 is only required to exist; it is not stored in the
                            // binding.
                            if ((ViewBindings.findChildViewById(view, R.id.text_view3) as MaterialTextView?) != null) {
                                id = R.id.view_pager
                                val viewPager = ViewBindings.findChildViewById(view, R.id.view_pager) as ViewPager2?
                                if (viewPager != null) {
                                    // Unchecked cast: the layout root must be a CoordinatorLayout
                                    // or this throws ClassCastException.
                                    return StatusFragmentBinding(
                                        view as CoordinatorLayout,
                                        actionButton,
                                        permissionHint,
                                        contentLayout,
                                        swipeRefresh,
                                        tabLayout,
                                        viewPager
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setClickListeners() {
    }

    /**
     * Observers use viewLifecycleOwner, so they are removed with the view and are not stacked
     * again when the view is recreated.
     */
    override fun observeViewModel() {
        getViewModel().loadingState.observe(viewLifecycleOwner, StatusStateObserver(this, 0))
        getViewModel().messageState.observe(viewLifecycleOwner, StatusStateObserver(this, 1))
        // The reload is requested after both observers are attached, so the states it produces are
        // received.
        StatusViewModel.reload(getViewModel(), 3)
    }

    override fun setupViews() {
        // Glide is tied to the activity, so its requests follow the activity's lifecycle rather
        // than the fragment view's.
        val glide = Glide.with(requireActivity()) as CustomRequestManager
        pagerAdapter = StatusPagerAdapter(glide, tabClickListener)

        binding?.viewPager?.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = pagerAdapter
        }

        binding?.tabLayout?.let {
            // binding!! reads the same binding that the surrounding let has just found non-null.
            TabLayoutMediator(it, binding!!.viewPager, StatusCallback(this)).attach()
        }

        binding?.swipeRefresh?.setOnRefreshListener(StatusCallback(this))

        binding?.actionButton?.setOnClickListener(tabClickListener)

        // The folder-access check runs only on Android 11 (API 30) and later; on older versions
        // the hint keeps its layout visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) checkStatusFolderAccess()
    }

    override fun showPermissionHint() {
        val message = getString(R.string.nav_status_saver)
        AppUtils.showMessage(this, message, true)
    }

    /**
     * This pairs with the registration in onResume, so the subscription lasts from the first
     * resume until the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN mode delivers the event on the main thread, so the reload is requested from the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(refreshStatusEvent: RefreshStatusEvent) {
        StatusViewModel.reload(getViewModel(), 2) // Reload status
    }

    override fun onResume() {
        super.onResume()
        // The isRegistered guard is needed because onResume runs many times, and EventBus throws
        // if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Shows the hint unless the stored URI appears in the app's persisted URI permissions with
     * read access. For example, a stored URI with a persisted read grant hides the hint, while an
     * empty setting or a missing grant shows it. Any exception is swallowed and leaves the hint's
     * visibility unchanged.
     */
    fun checkStatusFolderAccess() {
        try {
            val statusString =
                appPreferences().sharedPreferences.getString("whatsappStatusUri", "")
                    ?: ""
            if (statusString.trim().isNotEmpty()) {
                val uri = Uri.parse(statusString)
                val list = context?.contentResolver?.persistedUriPermissions
                // A detached fragment has a null context, so list is null and the result is false,
                // which shows the hint.
                val isAccessable = list?.any { it.uri == uri && it.isReadPermission } ?: false
                binding?.permissionHint?.visibility = if (isAccessable) View.GONE else View.VISIBLE
            } else binding?.permissionHint?.visibility = View.VISIBLE
        } catch (_: Exception) {
        }
    }

    /**
     * The single access point the observers and the event handler use to reach the view model.
     */
    fun getViewModel(): StatusViewModel {
        return statusViewModel
    }

}
