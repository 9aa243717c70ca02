/*
 * A single callback method with no arguments and no result.
 */
package model

/** Told when the privacy options form was closed, so the consent status may have changed. */
interface ConsentCallback {
    fun onConsentStatusReset()
}
