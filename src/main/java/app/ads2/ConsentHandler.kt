/*
 * Reports the end of the privacy options form to the consent callback. The callback hears of a
 * reset whether or not the form ended with an error, so the caller rechecks consent either way.
 */
package app.ads2

import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import model.ConsentCallback

/** Closes the privacy options flow: tells [callback] that the consent status may have changed. */
class ConsentHandler(
    private val consentManager: ConsentManager,
    private val callback: ConsentCallback,
) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        callback.onConsentStatusReset()
    }
}
