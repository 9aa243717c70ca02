/*
 * Turns free action text into an analytics event name and logs it.
 */
package logging

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Records a user action ("Auto Reply ON", "Rearrange rule", ...) as an analytics event. */
object RequestLogger {
    @JvmStatic
    fun log(analytics: FirebaseAnalytics?, action: String) {
        // For example, "Auto Reply ON" becomes "Auto_Reply_ON". Runs of other characters collapse
        // to one underscore, and the result is cut to 40 characters, Firebase's event name limit.
        val name = action.trim().replace(Regex("[^A-Za-z0-9_]+"), "_").take(40)
        // Only a blank action ends up empty, since an action made only of symbols still becomes
        // "_".
        if (analytics == null || name.isEmpty()) return
        try {
            analytics.logEvent(name, Bundle().apply { putString("action", action) })
        } catch (e: RuntimeException) {
            // Analytics unavailable (no Firebase configuration): the action is only not counted.
        }
    }
}
