/*
 * Declares a callback for activity results and aliases the AndroidX ActivityResult as
 * ActivityOutcome.
 */
package app.results

/** Receives an activity result (the sign-in screen's answer). */
interface ActivityResultListener {
    fun onActivityResult(result: Any?)
}

/** An activity result: code and data. */
typealias ActivityOutcome = androidx.activity.result.ActivityResult
