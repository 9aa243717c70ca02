/*
 * Groups the consent state for one context: the UMP consent information, a TaggedWrapper whose
 * value DispatchRunnable reads as SharedPreferences to record the GDPR check, and a flag that
 * starts true.
 */
package app.ads2

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import app.adapter.TaggedWrapper
import java.util.concurrent.ConcurrentHashMap

class ConsentManager(context: Context) {
    @JvmField
    val consentInfo: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    @JvmField
    val scheduler = TaggedWrapper(context, 18)

    @JvmField
    var initialized = true

    companion object {
        @JvmField
        val instances = ConcurrentHashMap<Any, Any>()
    }
}
