package analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/** Logs app events to Firebase Analytics. */
class AnalyticsLogger(val context: Context, val analytics: FirebaseAnalytics)
