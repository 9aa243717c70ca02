/*
 * Base fragment that builds its view binding from the first inflate hook that returns one. It then
 * calls a fixed sequence of 25 empty hooks, which screens override for their title, views,
 * listeners and observers. Preferences, analytics and the ads manager are lazy Koin injections,
 * and every alias returns the same instance. The binding field is null again after onDestroyView,
 * so callbacks that arrive later must check it.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.ads.AdsManager
import app.prefs.AppPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.android.inject

/**
 * Base of the app's screens. onCreateView builds the binding through whichever inflate hook the
 * screen overrides; onViewCreated runs the title, view, listener and observer hooks in that order.
 * [binding] lives from onCreateView to onDestroyView.
 */
abstract class BaseFragment<T> : Fragment() {

    @JvmField
    var binding: T? = null

    /**
     * Koin resolves these on first read, so a screen that never asks for analytics never looks it
     * up.
     */
    private val preferences: AppPreferences by inject()
    private val analytics: FirebaseAnalytics by inject()
    private val adsManager: AdsManager by inject()

    /**
     * All six names hand out the one preferences instance, as do both analytics names below.
     */
    fun appPreferences(): AppPreferences = preferences
    fun getAppPreferences(): AppPreferences = preferences
    fun settings(): AppPreferences = preferences
    fun getSettings(): AppPreferences = preferences
    fun getConfig(): AppPreferences = preferences
    fun getAppSettings(): AppPreferences = preferences

    fun logTag(): FirebaseAnalytics = analytics
    fun getLogTag(): FirebaseAnalytics = analytics

    /** Runs an action behind the interstitial gate of the ads manager. */
    fun actionHandler(): AdsManager = adsManager

    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding? = null
    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding? = null
    /**
     * Unlike the other two hooks, this one needs a non-null parent, which is why onCreateView
     * tries it last.
     */
    open fun provideVBInflate(inflater: LayoutInflater, container: ViewGroup): ViewBinding? = null

    // Title hooks
    open fun setupToolbar() {}
    open fun setTitle() {}
    open fun setupToolbarTitle() {}
    open fun updateToolbarTitle() {}
    open fun initToolbar() {}
    open fun showHelpDialog() {}
    open fun showPermissionHint() {}
    open fun loadArguments() {}

    // View hooks
    open fun setupViews() {}
    open fun initViews() {}
    open fun restoreSettings() {}
    open fun onPrepare() {}

    // Listener hooks
    open fun setListeners() {}
    open fun setupListeners() {}
    open fun initListeners() {}
    open fun setClickListeners() {}
    open fun setupClickListeners() {}

    // Observer hooks
    open fun setObservers() {}
    open fun setupObservers() {}
    open fun initObservers() {}
    open fun observeData() {}
    open fun observeViewModel() {}
    open fun observeViewModels() {}

    // Called last, once everything above is wired
    open fun onDataReady() {}
    open fun onReady() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The hooks are tried in order: createBinding, inflateBinding, then provideVBInflate with
        // the real container. If container is null, or that call returns nothing, provideVBInflate
        // is called again with a throwaway FrameLayout as parent. For example, a screen that
        // overrides only provideVBInflate and is created with no container still gets a parent.
        // onCreateView throws only when every attempt yields null.
        val created = createBinding(inflater, container)
            ?: inflateBinding(inflater, container)
            ?: container?.let { provideVBInflate(inflater, it) }
            ?: provideVBInflate(inflater, android.widget.FrameLayout(inflater.context))
            ?: throw IllegalStateException("No binding for " + javaClass.name)
        // The cast is unchecked: T must be the binding type the screen's hook returns.
        @Suppress("UNCHECKED_CAST")
        binding = created as T
        return created.root
    }

    /**
     * Each alias within a group runs in turn, so a screen that overrides two names for the same
     * step has both called.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setTitle()
        setupToolbarTitle()
        updateToolbarTitle()
        initToolbar()
        showHelpDialog()
        showPermissionHint()
        loadArguments()

        setupViews()
        initViews()
        restoreSettings()
        onPrepare()

        setListeners()
        setupListeners()
        initListeners()
        setClickListeners()
        setupClickListeners()

        setObservers()
        setupObservers()
        initObservers()
        observeData()
        observeViewModel()
        observeViewModels()

        onDataReady()
        onReady()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, because the fragment may outlive its view, for example on
        // the back stack.
        binding = null
    }
}
