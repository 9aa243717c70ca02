package app.compat

import android.app.Activity
import app.recreate.LifecycleWatcher

/** Follows [activity] while it is being recreated (TaskRunnable kind 2). */
class ActivityCallbacks(val activity: Activity) : LifecycleWatcher()
