package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Logs app events to Firebase Analytics. */
class AnalyticsLogger(val context: Context, val analytics: FirebaseAnalytics) {
    companion object {
        /** Records that the screen [screenName] was shown. */
        @JvmStatic
        fun logScreenView(analytics: FirebaseAnalytics, screenName: String) {
            val params = Bundle()
            params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenName)
            analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
        }
    }
}
