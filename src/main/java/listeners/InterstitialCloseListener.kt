/*
 * A single callback taking a nullable request code as its only argument.
 */
package listeners

/** Told when an interstitial ad closed (or none was shown), with the request code of the action behind it. */
interface InterstitialCloseListener {
    fun onInterstitialClosed(requestCode: Int?)
}
