/*
 * Runs the launch screen. It imports the bundled default rules into the cache, animates the logo
 * and message into place, and takes the user through terms, permissions and ad consent. initViews
 * starts importDefaultRules in lifecycleScope, and initObservers watches the view model's
 * statusLiveData through StateObserver. checkPolicyAgreement shows a non-cancelable terms dialog
 * while the isPolicyAgree preference is false, and otherwise goes straight to
 * methodRequiresBackupPermission, which startApp also calls. That method asks for at most one
 * runtime permission per call; once none is needed, it ends in either a pro check or a User
 * Messaging Platform consent update, and both report to the same CallbackDispatcher.
 */
package com.prilavex.autoreply.ui.splash

import app.autoreply.adapters.CompoundCheckListener
import app.ads.AdBlockReason
import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Guideline
import animation.SplashAnimatorListener
import app.autoreply.jobs.BackupViewModel
import app.ui.base.AdHostOwner
import app.autoreply.callbacks.CallbackDispatcher
import app.autoreply.callbacks.DependencyProvider
import app.autoreply.callbacks.StateObserver
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import com.prilavex.autoreply.R
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import consent.ConsentFailureListener
import consent.ConsentSuccessListener
import app.core2.ConsentCallbacks
import databinding.DialogViewBinding
import helpers.CursorUtil
import androidx.appcompat.app.AlertDialog
import pub.devrel.easypermissions.EasyPermissions
import permissions.SettingsPromptDialog as PermissionDialog
import permissions.PermissionRequest
import permissions.PermissionResultListener
import premium.PremiumManagerDelegate
import app.ui.rules.DispatchClickListener
import app.dispatch2.TaskRunnable
import app.util2.AppUtils
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import state.SplashState
import java.io.File
import databinding.SplashBinding
import androidx.viewbinding.ViewBindings

class SplashActivity : AdHostOwner<SplashBinding>(), PermissionResultListener {

    /**
     * Lazy with LazyThreadSafetyMode.NONE; initObservers and the viewModel getter both cast its
     * value to BackupViewModel.
     */
    val viewModelLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, DependencyProvider(this, 10))

    /**
     * lateinit because the set is only built in onResume; onPause checks isInitialized before
     * pausing it.
     */
    lateinit var animatorSet: AnimatorSet
    /**
     * Bound to the main looper, so any work posted to it runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    val pendingTask = TaskRunnable(this, 5)

    /**
     * Holds the terms dialog, so that a repeated checkPolicyAgreement cancels the previous dialog
     * before showing a new one.
     */
    var dialog: AlertDialog? = null


    @PermissionRequest(PERMISSIONS_REQUEST_BACKUP)
    private fun methodRequiresBackupPermission() {
        // Below API 30 only storage is asked for, API 30 to 32 asks for neither and goes on to
        // consent, and API 33 and up asks for POST_NOTIFICATIONS. Both requests use code 1000, and
        // one call makes at most one request.
        if (
            (!CursorUtil.hasPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) && Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
        ) {
            CursorUtil.requestActivityPermissionWithRationale(
                this,
                getString(R.string.permission_rationale),
                PERMISSIONS_REQUEST_BACKUP,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )

        } else if (
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !CursorUtil.hasPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ))
        ) {
            CursorUtil.requestActivityPermissionWithRationale(
                this,
                getString(R.string.permission_rationale),
                PERMISSIONS_REQUEST_BACKUP,
                Manifest.permission.POST_NOTIFICATIONS
            )

        } else {

            // No permission is left to ask for, so the ad and consent step follows.
            val adsManager = adsManager

            val callback = CallbackDispatcher(this, 4)

            // A pro user skips consent entirely: the callback receives AdBlockReason.IS_PRO and
            // the method returns.
            if ((adsManager.getPremiumChecker() as PremiumManagerDelegate).isPro()) {
                callback(AdBlockReason.IS_PRO)
                return
            }

            val consentWrapper = adsManager.consentManager.value
            val consentCallbacks = ConsentCallbacks(4, adsManager, callback)


            val consentInfo = consentWrapper.consentInfo

            try {
                // initialized is set before the request is sent, so it stays true even if
                // requestConsentInfoUpdate throws.
                consentWrapper.initialized = true
                val debugSettings = ConsentDebugSettings.Builder(this).apply {
                    setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                }.build()

                // Consent is requested with tagForUnderAgeOfConsent set to false.
                val request = ConsentRequestParameters.Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build()

                // The update is asynchronous: success and failure arrive through the two
                // listeners, each given consentCallbacks, which was built with the same callback
                // as the pro path.
                consentInfo.requestConsentInfoUpdate(
                    this,
                    request,
                    ConsentSuccessListener(consentWrapper, 0, consentCallbacks, this),
                    ConsentFailureListener(0, consentWrapper, consentCallbacks)
                )
            } catch (e: Throwable) {
                // Any throwable from building or sending the request goes to AppUtils.wrapFailure;
                // this method does not rethrow it itself.
                AppUtils.wrapFailure(e)
            }
        }


    }

    override fun onGranted(requestCode: Int, perms: ArrayList<String>) {

    }

    override fun onDenied(perms: MutableList<String>) {
        // The settings dialog appears only when EasyPermissions reports some denied permission as
        // permanently denied; a plain denial shows nothing here.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // TextUtils.isEmpty(null) is true, so each of the four values is always the string
            // resource.
            val rationaleTitle = if (TextUtils.isEmpty(null))
                getString(R.string.permission_required)
            else
                null

            val rationaleMessage =if (TextUtils.isEmpty(null))
                getString(R.string.permission_denied_message)
            else
                null

            val settingsButtonText = if (TextUtils.isEmpty(null))
                getString(android.R.string.ok)
            else
                null

            val deniedCloseButtonText = if (TextUtils.isEmpty(null))
                getString(android.R.string.cancel)
            else
                null


            PermissionDialog(
                this,

                rationaleTitle,

                rationaleMessage,

                settingsButtonText,

                deniedCloseButtonText,
                16061)

                .show()
        }




    }

    override fun initListeners() {
    }

    /**
     * With the activity as owner, updates arrive only while it is at least started, and the
     * observer is removed when it is destroyed.
     */
    override fun initObservers() {
        (viewModelLazy.value as BackupViewModel).statusLiveData.observe(this, StateObserver(this, 2))
    }

    override fun initViews() {
        // First run: the bundled default rules are imported while the splash shows; the result
        // reaches StateObserver kind 2.
        lifecycleScope.launch {
            // The target path is default_rule.autoreply inside cacheDir; lifecycleScope cancels
            // the coroutine if the activity is destroyed first.
            viewModel.importDefaultRules(assets, File(cacheDir, "default_rule.autoreply").path)
        }
    }

    /** The first-run import's view model (DependencyProvider kind 10). */
    val viewModel: BackupViewModel
        get() = viewModelLazy.value as BackupViewModel

    /** Shows the app-open ad, then opens the next screen (TaskRunnable kind 5). */
    val openNextRunnable: Runnable
        get() = pendingTask

    fun viewBinding(): SplashBinding = binding

    /** Terms accepted: the permission and consent chain starts. */
    fun startApp() {
        methodRequiresBackupPermission()
    }

    /** The first-run import is done; the consent callback (CallbackDispatcher kind 4) goes on at once. */
    fun openNextScreen() {
        viewModel.uiState.value = SplashState(true)
    }

    override fun inflateBinding(): SplashBinding {


        // Inflated with a null parent. missingId tracks the child being checked (guide_line,
        // image_logo, progress_bar, then splash_message), so the throw below names the first one
        // absent.
        val rootView = layoutInflater.inflate(R.layout.activity_splash, null, false)

        var missingId = R.id.guide_line
        // guide_line is only checked for presence and is not stored in the binding.
        if (ViewBindings.findChildViewById(rootView, R.id.guide_line) as Guideline? != null) {
            missingId = R.id.image_logo
            val rootImageLogo = ViewBindings.findChildViewById(rootView, R.id.image_logo) as AppCompatImageView?
            if(rootImageLogo != null) {
                missingId = R.id.progress_bar
                val rootProgressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar) as ProgressBar?
                if(rootProgressBar != null){
                    // The root itself is the AutoReplyConstraintLayout, so a root of another type
                    // throws ClassCastException.
                    val rootConversationView = rootView as AutoReplyConstraintLayout

                    val rootSplashMessage = ViewBindings.findChildViewById(rootView, R.id.splash_message) as AppCompatTextView?

                    if(rootSplashMessage != null){

                        return SplashBinding(rootConversationView, rootImageLogo, rootProgressBar, rootSplashMessage)
                    }
                    missingId = R.id.splash_message
                }
            }
        }

        val id = rootView.resources.getResourceName(missingId)

        throw NullPointerException("Missing required view with ID: ".plus(id))
    }

    override fun onPause() {
        super.onPause()
        // isInitialized avoids UninitializedPropertyAccessException when no set has been built
        // yet.
        if(::animatorSet.isInitialized) {
            animatorSet.pause()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes this activity as the listener that then receives onGranted or onDenied.
        CursorUtil.handlePermissionResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()

        (binding as SplashBinding).imageLogo.translationY = -AppUtils.getSystemDisplayMetrics().heightPixels.toFloat()
        (binding as SplashBinding).splashMessage.translationY = AppUtils.getSystemDisplayMetrics().heightPixels.toFloat()

        // The lines above move the logo up and the message down by the full display height, so
        // both start off screen. This new 1000 ms set then animates both translationY values back
        // to 0 together. Each onResume resets the views and replays the animation.
        animatorSet = AnimatorSet()
        animatorSet.duration = 1000

        val logoAnimator = ObjectAnimator.ofFloat((binding as SplashBinding).imageLogo, View.TRANSLATION_Y, 0f)
        val messageAnimator = ObjectAnimator.ofFloat((binding as SplashBinding).splashMessage, View.TRANSLATION_Y, 0f)



        animatorSet.playTogether(logoAnimator, messageAnimator)
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.addListener(SplashAnimatorListener(this))

        animatorSet.start()



    }

    fun checkPolicyAgreement() {

        // The preference defaults to false, so a fresh install always sees the terms dialog first.
        if (!prefs().preferences.getBoolean("isPolicyAgree", false)) {
            dialog?.cancel()

            // Each required view is checked before use, and a missing one throws a
            // NullPointerException naming its resource.
            val director = AlertDialog.Builder(this, R.style.MyDialogTheme)
            val inflater = layoutInflater
            val view = inflater.inflate(R.layout.dialog_terms, null)
            val acceptTerms = ViewBindings.findChildViewById(view, R.id.button_accept_terms) as MaterialButton?
            if (acceptTerms != null) {
                val isAcceptTerms = ViewBindings.findChildViewById(view, R.id.isAcceptTerms) as AppCompatCheckBox?
                if(isAcceptTerms != null) {
                    if (ViewBindings.findChildViewById(view, R.id.terms_text) as MaterialTextView? != null) {
                        // The inflated root must be a ScrollView; it becomes both the dialog's
                        // view and the root of termsBinding.
                        val scrollView = view as ScrollView
                        val termsBinding = DialogViewBinding(scrollView, 3, acceptTerms, isAcceptTerms)

                        director.setView(scrollView)
                        dialog = director.create()
                        // Window features must be requested before the dialog's content is
                        // installed, so this call comes before show().
                        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

                        val layoutParams = WindowManager.LayoutParams()
                        val window = dialog?.window
                        if (window != null) {
                            // The window's current attributes are copied first, so only the size
                            // changes: full width, with height fitted to the content.
                            layoutParams.copyFrom(window.attributes)
                        }

                        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT

                        window?.attributes = layoutParams

                        // A transparent window background leaves only the layout's own background
                        // visible.
                        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        // Back presses and outside touches cannot close the terms dialog.
                        dialog?.setCancelable(false)



                        // The checkbox and the accept button are both wired through the same
                        // termsBinding.
                        isAcceptTerms.setOnCheckedChangeListener(CompoundCheckListener(termsBinding, 4))




                        acceptTerms.setOnClickListener(DispatchClickListener(2, termsBinding, this))

                        dialog?.show()

                    } else {
                        val id = view.resources.getResourceName(R.id.terms_text)
                        throw NullPointerException("Missing required view with ID: ".plus(id))
                    }
                }else {
                    val id = view.resources.getResourceName(R.id.isAcceptTerms)
                    throw NullPointerException("Missing required view with ID: ".plus(id))
                }


            } else {
                val id = view.resources.getResourceName(R.id.button_accept_terms)
                throw NullPointerException("Missing required view with ID: ".plus(id))
            }
        } else {
            // Terms already accepted: go straight to permissions and consent with no dialog.
            methodRequiresBackupPermission()
        }



    }


    companion object {
        const val defaultValue = 0

        /** Read by the consent callback (CallbackDispatcher kind 4). */
        @JvmField
        var counter = 0

        /**
         * Used for both the storage request and the notification permission request.
         */
        private const val PERMISSIONS_REQUEST_BACKUP = 1000
    }
}
