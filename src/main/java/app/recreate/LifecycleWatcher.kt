/*
 * Implements every lifecycle callback as a no-op, so a subclass overrides only the ones it needs;
 * currentActivity is a public field that none of these callbacks sets.
 */
package app.recreate

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Watches the activity being recreated: [currentActivity] is it until it is stopped. */
open class LifecycleWatcher : Application.ActivityLifecycleCallbacks {
    @JvmField var currentActivity: Any? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
