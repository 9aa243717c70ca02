/*
 * Base activity that first localises its context, then applies the stored theme, then builds its
 * view binding and calls a fixed chain of empty hooks that subclasses override. The preferences,
 * ads manager and analytics are lazy Koin injections, and each group of accessor aliases returns
 * the same instance. attachBaseContext reads preferences before onCreate, so Koin must already
 * provide them when the activity attaches.
 */
package app.ui.base

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.ads.AdsManager
import app.auth.GoogleAuthManager
import app.prefs.AppPreferences
import com.prilavex.autoreply.R
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.android.inject
import java.util.Locale

/**
 * Base of the app's activities: builds the view binding (createBinding or inflateBinding), sets it
 * as content and then runs the subclass hooks (views, listeners, observers). It also hands out the
 * shared services the screens use: preferences, the ads manager and the analytics instance.
 */
abstract class AdHostOwner<T : Any> : AppCompatActivity() {

    /**
     * Assigned in onCreate before any hook runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: T

    /**
     * Each of these lazy lookups resolves on first read, not when the activity is constructed.
     */
    val prefs: AppPreferences by inject()
    val adsManager: AdsManager by inject()
    val analytics: FirebaseAnalytics by inject()

    /** The sign-in manager needs the foreground activity (Credential Manager). */
    val activityTracker: GoogleAuthManager by inject()

    /**
     * The aliases all read the same lazy property, so any of them can be used interchangeably.
     */
    fun prefs(): AppPreferences = prefs
    fun appPreferences(): AppPreferences = prefs
    fun adController(): AdsManager = adsManager
    fun preferenceHelper(): AppPreferences = prefs
    fun analytics(): FirebaseAnalytics = analytics
    fun requestLoggerSource(): FirebaseAnalytics = analytics

    /**
     * Subclasses override one of these two. createBinding wins when both return a binding, and
     * onCreate throws when neither does.
     */
    open fun createBinding(): ViewBinding? = null
    open fun inflateBinding(): ViewBinding? = null

    /**
     * Called in onCreate right after setContentView, in the order declared here. Every hook does
     * nothing by default.
     */
    open fun onBindingReady() {}
    open fun initViews() {}
    open fun setupViews() {}
    open fun initListeners() {}
    open fun setupListeners() {}
    open fun setupClickListeners() {}
    open fun setClickListeners() {}
    open fun initObservers() {}
    open fun setupObservers() {}
    open fun observeViewModel() {}
    open fun observeViewModels() {}
    open fun startEntryAnimation() {}

    /** Applies the app language chosen in the drawer (appLanguage, a position of language_codes). */
    override fun attachBaseContext(newBase: Context) {
        // getOrNull turns a stored position outside language_codes into null, and orEmpty then
        // turns that null into an empty code.
        val code = newBase.resources.getStringArray(R.array.language_codes)
            .getOrNull(prefs.preferences.getInt("appLanguage", 0)).orEmpty()
        // An empty code, whether from a bad position or an empty array entry, keeps the device's
        // own language.
        if (code.isEmpty()) return super.attachBaseContext(newBase)
        // Works on a copy so the base resources' configuration object is left as it is. For
        // example, the tag "fr" yields a context whose resources resolve French strings.
        val config = Configuration(newBase.resources.configuration)
        config.setLocale(Locale.forLanguageTag(code))
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and setContentView. Otherwise views inflated
        // from the layout would use the manifest theme.
        setTheme(themeStyle(prefs.activeTheme))
        super.onCreate(savedInstanceState)
        val created = createBinding() ?: inflateBinding()
            ?: throw IllegalStateException("No binding for " + javaClass.name)
        // The cast is unchecked because of erasure: T must be the binding class the subclass
        // returns. A mismatch only fails later, as a ClassCastException where binding is used as
        // T.
        @Suppress("UNCHECKED_CAST")
        binding = created as T
        setContentView(created.root)
        onBindingReady()
        initViews()
        setupViews()
        initListeners()
        setupListeners()
        setupClickListeners()
        setClickListeners()
        initObservers()
        setupObservers()
        observeViewModel()
        observeViewModels()
        // Runs last, once the content, listeners and observers are all in place.
        startEntryAnimation()
    }

    /**
     * Asks the user to rate the app. Rating stores israted so the launch prompt stops; the launch
     * counter in MainActivity decides when it shows (mode 1), the drawer can ask at any time.
     */
    fun showRateDialog(mode: Int) {
        // The title is the app's label. israted is stored only on OK, so Cancel leaves the launch
        // prompt free to ask again.
        AlertDialog.Builder(this)
            .setTitle(applicationInfo.loadLabel(packageManager))
            .setMessage(R.string.rate_message)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                prefs.prefs.edit().putBoolean("israted", true).apply()
                dialog.dismiss()
                // Tries the store app's market link first. If no app handles it, the catch opens
                // the same listing as a web page.
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                    )
                }
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    companion object {
        /** Theme styles #1..#24 by position, the same order the contact picker uses. */
        private val THEME_STYLES = intArrayOf(
            R.style.AppTheme_Color1, R.style.AppTheme_Color2, R.style.AppTheme_Color3, R.style.AppTheme_Color4, R.style.AppTheme_Color5, R.style.AppTheme_Color6, R.style.AppTheme_Color7,
            R.style.AppTheme_Color8, R.style.AppTheme_Color9, R.style.AppTheme_Color10, R.style.AppTheme_Color11, R.style.AppTheme_Color12, R.style.AppTheme_Color13, R.style.AppTheme_Color14,
            R.style.AppTheme_Color15, R.style.AppTheme_Color16, R.style.AppTheme_Color17, R.style.AppTheme_Color18, R.style.AppTheme_Color19, R.style.AppTheme_Color20, R.style.AppTheme_Color21,
            R.style.AppTheme_Color22, R.style.AppTheme_Color23, R.style.AppTheme_Color24
        )

        /**
         * Maps a stored theme position to its style. A position outside 0..23, such as -1 or 24,
         * falls back to the last style, Color24.
         */
        @JvmStatic
        fun themeStyle(position: Int): Int =
            if (position in THEME_STYLES.indices) THEME_STYLES[position] else THEME_STYLES.last()
    }
}
