/*
 * Starts the policy-agreement check when the splash animation ends.
 */
package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.prilavex.autoreply.ui.splash.SplashActivity

/** When the splash logo and message have slid in, the terms check starts. */
class SplashAnimatorListener(val activity: SplashActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Skipped if the activity is already finishing, for example when it was closed during the
        // animation.
        if (!activity.isFinishing) activity.checkPolicyAgreement()
    }
}
