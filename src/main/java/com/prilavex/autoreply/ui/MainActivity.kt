/*
 * Hosts the app's main screen. It builds its view binding by hand from activity_main and wires the
 * drawer header, the menu list, the bottom navigation and the FAB to one shared click dispatcher,
 * then starts a banner ad. During view setup it counts launches, schedules a report alert and
 * tries to import a rules backup named by the launch intent, then may ask for a rating or a
 * battery-optimization exemption. Later imports arrive through onNewIntent via pendingPath, and
 * EasyPermissions retries them once storage permission is granted. EventBus events, registered
 * from onResume until onDestroy, keep the enable switch in sync and open the store.
 */
package com.prilavex.autoreply.ui

import app.status.listeners.SectionAdapter as MenuAdapter
import app.ads.AdsManager
import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.PowerManager
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.base.AdHostOwner
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.prilavex.autoreply.R
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import databinding.DrawerHeaderBinding
import databinding.MainBinding
import dialogs.BatteryDialog
import events.ActiveStateEvent
import events.UpgradeProEvent
import handlers.ActivityCallback
import app.autoreply.callbacks.ClickDispatcher
import app.autoreply.callbacks.ActionCallback
import app.ui.callbacks2.MainActivityObserver
import app.ui.callbacks2.NavDestinationFabListener
import navigation.BackPressCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import background.ReportAlertScheduler
import app.autoreply.adapters.CompoundCheckListener
import utils.NavigationUtils
import app.autoreply.jobs.BackupViewModel
import app.autoreply.jobs.HomeViewModel
import androidx.viewbinding.ViewBindings

class MainActivity : AdHostOwner<MainBinding>() {

    /**
     * Assigned in setupViews over the shared clickListener. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var menuAdapter: MenuAdapter

    /**
     * Finds each required view in a fixed order and records the id being looked up in missingId
     * before each lookup, so the NullPointerException names the first view that was not found.
     * Drawer-header views are tracked separately in headerMissingId and reported through the
     * header's resources. The nav host container is only checked for presence and is not stored in
     * the binding.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        // Id of the view reported as missing when a lookup fails
        var missingId = R.id.fl_ad_container
        run lookup@{
            val adContainer = ViewBindings.findChildViewById(view, R.id.fl_ad_container) as FrameLayout?
            if (adContainer != null) {
                missingId = R.id.bottom_app_bar
                val bottomAppBar = ViewBindings.findChildViewById(view, R.id.bottom_app_bar) as BottomAppBar?
                if (bottomAppBar != null) {
                    missingId = R.id.bottom_navigation
                    val bottomNavigation = ViewBindings.findChildViewById(view, R.id.bottom_navigation) as BottomNavigationView?
                    if (bottomNavigation != null) {
                        missingId = R.id.content_layout
                        val contentLayout = ViewBindings.findChildViewById(view, R.id.content_layout) as AutoReplyConstraintLayout?
                        if (contentLayout != null) {
                            // The root itself is the drawer, so the same DrawerLayout is passed to
                            // MainBinding both as root and as drawerLayout.
                            val drawerLayout = view as DrawerLayout
                            missingId = R.id.floating_action_button_0248
                            val fab = ViewBindings.findChildViewById(view, R.id.floating_action_button_0248) as FloatingActionButton?
                            if (fab != null) {
                                missingId = R.id.nav_host_fragment
                                if ((ViewBindings.findChildViewById(view, R.id.nav_host_fragment) as FragmentContainerView?) != null) {
                                    missingId = R.id.include_028c
                                    val headerView = ViewBindings.findChildViewById<View>(view, R.id.include_028c)
                                    if (headerView != null) {
                                        var headerMissingId = R.id.btnBack
                                        val firstButton = ViewBindings.findChildViewById(headerView, R.id.btnBack) as AppCompatImageButton?
                                        if (firstButton != null) {
                                            headerMissingId = R.id.app_compat_image_button_029b
                                            val secondButton = ViewBindings.findChildViewById(headerView, R.id.app_compat_image_button_029b) as AppCompatImageButton?
                                            if (secondButton != null) {
                                                headerMissingId = R.id.app_compat_image_button_029c
                                                val thirdButton = ViewBindings.findChildViewById(headerView, R.id.app_compat_image_button_029c) as AppCompatImageButton?
                                                if (thirdButton != null) {
                                                    headerMissingId = R.id.app_compat_image_button_029e
                                                    val fourthButton = ViewBindings.findChildViewById(headerView, R.id.app_compat_image_button_029e) as AppCompatImageButton?
                                                    if (fourthButton != null) {
                                                        headerMissingId = R.id.billing_layout
                                                        val billingLayout = ViewBindings.findChildViewById(headerView, R.id.billing_layout) as RelativeLayout?
                                                        if (billingLayout != null) {
                                                            headerMissingId = R.id.enable_switch
                                                            val enableSwitch = ViewBindings.findChildViewById(headerView, R.id.enable_switch) as SwitchCompat?
                                                            if (enableSwitch != null) {
                                                                headerMissingId = R.id.title_view
                                                                val titleView = ViewBindings.findChildViewById(headerView, R.id.title_view) as AppCompatTextView?
                                                                if (titleView != null) {
                                                                    val drawerHeader = DrawerHeaderBinding(
                                                                        headerView as ConstraintLayout,
                                                                        firstButton,
                                                                        secondButton,
                                                                        thirdButton,
                                                                        fourthButton,
                                                                        billingLayout,
                                                                        enableSwitch,
                                                                        titleView,
                                                                        0
                                                                    )
                                                                    missingId = R.id.menu_recycler_view
                                                                    val menuRecyclerView = ViewBindings.findChildViewById(view, R.id.menu_recycler_view) as RecyclerView?
                                                                    if (menuRecyclerView != null) {
                                                                        return MainBinding(
                                                                            drawerLayout,
                                                                            adContainer,
                                                                            bottomAppBar,
                                                                            bottomNavigation,
                                                                            contentLayout,
                                                                            drawerLayout,
                                                                            fab,
                                                                            drawerHeader,
                                                                            menuRecyclerView
                                                                        )
                                                                    }
                                                                    // Only reached when the menu list is missing.
                                                                    // Leaving the run block falls through to the outer
                                                                    // throw, which reports menu_recycler_view because
                                                                    // missingId was set just before.
                                                                    return@lookup
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        val resourceName = headerView.resources.getResourceName(headerMissingId)
                                        throw NullPointerException("Missing required view with ID: " + resourceName)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Holds a backup path delivered through onNewIntent. While it is non-empty,
     * importAutoReplyRules uses it instead of reading the launch intent.
     */
    var pendingPath: String = ""
    /**
     * The bottom margin that updateBannerMargin gives the content layout. It stays DEFAULT_VALUE
     * (0) until something assigns it.
     */
    var bottomMargin: Int = DEFAULT_VALUE

    var batteryDialog: BatteryDialog? = null

    /**
     * Koin view models are created lazily on first access, which happens in observeViewModels or
     * during an import.
     */
    val ruleSetViewModel: BackupViewModel by viewModel()
    val secondaryViewModel: HomeViewModel by viewModel()

    val reportAlarm by inject<ReportAlertScheduler>()
    /**
     * A single dispatcher serves the FAB, the four drawer-header buttons, the billing row and the
     * menu adapter, so it must tell clicks apart by view.
     */
    val clickListener = ClickDispatcher(this, 24)

    /** The ad gate of the drawer's tools; [requestListener] opens the tool once it is passed. */
    val requestHandler: AdsManager get() = adsManager
    val requestListener = ActionCallback(this, 7)
    val activityCallback = ActivityCallback(this, 2)

    /**
     * EasyPermissions calls this method again after the permission asked for with request code
     * 2000 is granted, so every branch below re-checks the permission instead of assuming it.
     */
    @AfterPermissionGranted(2000)
    fun importAutoReplyRules() {
        try {
            // Storage permission is only required below API 30
            if (pendingPath.length > 0) {
                // On API 30 and above the import goes ahead without WRITE_EXTERNAL_STORAGE. Below
                // that, the method asks for the permission and returns, and the granted callback
                // brings it back here.
                if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || Build.VERSION.SDK_INT >= 30) {
                    ruleSetViewModel.importFromFile(pendingPath)
                } else {
                    EasyPermissions.requestPermissions(
                        this,
                        getString(R.string.permission_rationale),
                        2000,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }
            } else {
                // Without a pending path, the launch intent is checked twice: first its data URI
                // path, then its first clip item. Both can start an import in the same call.
                val data = intent.data
                if (data != null) {
                    val path = data.path
                    if (path != null) {
                        if (path.length > 0) {
                            if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || Build.VERSION.SDK_INT >= 30) {
                                ruleSetViewModel.importFromFile(path)
                            } else {
                                EasyPermissions.requestPermissions(
                                    this, getString(R.string.permission_rationale), 2000, Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                            }
                        }
                    }
                }
                // Only the first clip item is used, and only when its path ends in ".autoreply".
                // Any other path shows an invalid-backup message.
                val clipData = intent.clipData
                if (clipData != null && clipData.itemCount > 0) {
                    val item = clipData.getItemAt(0)
                    val uri = item.uri
                    val uriPath = uri?.path
                    if (uriPath != null) {
                        if (uriPath.endsWith(".autoreply")) {
                            // Keeps the path from "/storage" onward, for example
                            // "/external/storage/emulated/0/a.autoreply" becomes
                            // "/storage/emulated/0/a.autoreply".
                            val path2 = uriPath.subSequence(
                                uriPath.indexOf("/storage"),
                                uriPath.length
                            ).toString()
                            if (path2.length > 0) {
                                if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || Build.VERSION.SDK_INT >= 30) {
                                    ruleSetViewModel.importFromFile(path2)
                                } else {
                                    EasyPermissions.requestPermissions(
                                        this,
                                        getString(R.string.permission_rationale),
                                        2000,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    )
                                }
                            } else {
                                // Reached when the trimmed path is empty. The message is shown in
                                // red on the content layout.
                                AutoReplyConstraintLayout.showMessage((binding as MainBinding).contentLayout, getString(R.string.err_restore_failed), true, R.color.red, 6)
                            }
                        } else {
                            (binding as MainBinding).let { binding ->
                                AutoReplyConstraintLayout.showMessage(binding.contentLayout, getString(R.string.err_invalid_backup_file), true, R.color.red, 6)
                            }
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
        }
    }


    /**
     * The back-press callback is tied to this activity's lifecycle, so the dispatcher drops it
     * when the activity is destroyed.
     */
    override fun setupListeners() {
        (binding as MainBinding).fab.setOnClickListener(clickListener)
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this))

    }

    /**
     * Both observers are bound to this activity as lifecycle owner and receive updates only while
     * it is at least started.
     */
    override fun observeViewModels() {
        ruleSetViewModel.statusLiveData.observe(
            this,
            MainActivityObserver(this, 0)
        )
        secondaryViewModel.messageState.observe(
            this,
            MainActivityObserver(this, 1)
        )
    }

    /**
     * The order matters: the launch counter is written before the rating check reads it back, and
     * the import runs before either dialog can open.
     */
    override fun setupViews() {
        enableEdgeToEdge()
        AdsManager.loadCollapsibleBanner(adsManager, this, (binding as MainBinding).adContainer, this, 48)

        activityTracker.activity = this
        val preferences = prefs
        // The first launch reads the default 1 and stores 2, so launch n stores n + 1.
        val rateCount = prefs.sharedPreferences.getInt("ratecount", 1) + 1

        val editor: SharedPreferences.Editor = preferences.sharedPreferences.edit()
        editor.putInt("ratecount", rateCount)
        editor.apply()
        // Uses the stored interval, defaulting to 480 minutes.
        reportAlarm.scheduleReportAlert(prefs.sharedPreferences.getInt("reportAlertMinutes", 480), false)
        (binding as MainBinding).bottomAppBar.viewTreeObserver.addOnGlobalLayoutListener(androidx.appcompat.view.menu.d_2(this, 2))
        ((binding as MainBinding).drawerHeader.thirdButton as AppCompatImageButton).setOnClickListener(clickListener)
        ((binding as MainBinding).drawerHeader.firstButton as AppCompatImageButton).setOnClickListener(clickListener)
        ((binding as MainBinding).drawerHeader.secondButton as AppCompatImageButton).setOnClickListener(clickListener)
        ((binding as MainBinding).drawerHeader.fourthButton as AppCompatImageButton).setOnClickListener(clickListener)
        ((binding as MainBinding).drawerHeader.billingLayout as RelativeLayout).setOnClickListener(clickListener)
        ((binding as MainBinding).drawerHeader.billingLayout as RelativeLayout).visibility = if (prefs.isPurchased) View.GONE else View.VISIBLE
        ((binding as MainBinding).drawerHeader.enableSwitch as SwitchCompat).isChecked = prefs.isEnabled
        ((binding as MainBinding).drawerHeader.enableSwitch as SwitchCompat).setOnCheckedChangeListener(CompoundCheckListener(this, 6))

        menuAdapter = MenuAdapter(this, clickListener)
        val recyclerView = (binding as MainBinding).menuRecyclerView
        recyclerView.adapter = menuAdapter
        // When no NavHostFragment is found, the bottom navigation is not linked to a controller
        // and FAB updates on destination change are not registered.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?
        navHostFragment?.let { navFragment ->
            val bottomNav = (binding as MainBinding).bottomNavigation
            val navController = navFragment.navController
            NavigationUI.setupWithNavController(bottomNav, navController)
            // NavDestinationFabListener is notified on every destination change of this
            // controller.
            navFragment.navController.addOnDestinationChangedListener(NavDestinationFabListener(this))
        }
        (binding as MainBinding).bottomNavigation.setItemHorizontalTranslationEnabled(true)
        (binding as MainBinding).bottomNavigation.setOnNavigationItemReselectedListener(
            com.google.firebase.inappmessaging.internal.o_2(19)
        )
        // Runs on every view setup, so a backup in the intent that started the activity is
        // imported right away.
        importAutoReplyRules()
        // Ask for a rating on every 15th launch until the app has been rated
        if ((prefs.sharedPreferences.getInt("ratecount", 1) % 15) == 0) {
            if (!prefs.sharedPreferences.getBoolean("israted", false)) {
                showRateDialog(1)
                // Returning here skips the battery prompt, so the two dialogs never open on the
                // same launch.
                return
            }
        }
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        val packageName = packageName
        // The prompt shows only while the app is still subject to battery optimization and the
        // user has not set neverAskBatteryOptimize.
        if (!powerManager.isIgnoringBatteryOptimizations(packageName)
            && !prefs.sharedPreferences.getBoolean("neverAskBatteryOptimize", false)) {
            // Kept in a field so onPause can dismiss it.
            batteryDialog = BatteryDialog(this).apply { show() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The registration made in onResume lasts until here, so events still arrive while the
        // activity is paused or stopped.
        EventBus.getDefault().unregister(this)
    }

    // Subscribe for UI updates on the main thread
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(onOffEvent: ActiveStateEvent) {
        ((binding as MainBinding).drawerHeader.enableSwitch as SwitchCompat).isChecked = onOffEvent.isOn
    }

    /**
     * The activity's intent property still returns the launch intent here, so the new path goes
     * through pendingPath, which the import checks first.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent?.let {
            try {
                it.data?.path?.let { path ->
                    pendingPath = path
                    // Any exception from the import is swallowed, so a bad path fails without a
                    // message from this method.
                    importAutoReplyRules()
                }
            } catch (ignored: Exception) {
            }
        }
    }

    override fun onPause() {
        // Dismissed before super.onPause so the dialog's window does not outlast the visible
        // activity.
        if (batteryDialog?.isShowing == true) {
            batteryDialog?.dismiss()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // onResume runs after every pause, and the guard keeps EventBus from registering the same
        // subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Opens the drawer on the start side, which is the left in left-to-right layouts.
     */
    public fun openDrawer() {
        (binding as MainBinding).let { mainBinding ->
            val drawerLayout = mainBinding.drawerLayout
            drawerLayout.openDrawer(GravityCompat.START)
        }
    }

    /**
     * With horizontalScroll true the bottom margin is 0, otherwise bottomMargin. Reassigning
     * layoutParams makes the view apply the new margins, and a layout that does not use
     * CoordinatorLayout params is left unchanged.
     */
    fun updateBannerMargin(horizontalScroll: Boolean) {
        (binding as MainBinding).let { binding ->
            val params = binding.contentLayout.layoutParams
            (params as? CoordinatorLayout.LayoutParams)?.setMargins(0, 0, 0, if (horizontalScroll) 0 else bottomMargin)
            (params as? CoordinatorLayout.LayoutParams)?.let { binding.contentLayout.layoutParams = it }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(upgradeProEvent: UpgradeProEvent) {
        // Uses the global store action, so it can navigate from any destination in the graph.
        NavigationUtils.findNavController(this).navigate(R.id.action_global_storeFragment, null, null)
    }

    companion object {
        /**
         * Starting value of bottomMargin.
         */
        const val DEFAULT_VALUE = 0
    }

}
