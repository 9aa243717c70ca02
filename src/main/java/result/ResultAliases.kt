/*
 * Gives shorter local names to the activity-result listener and to AndroidX's ActivityResult.
 */
package result

typealias ActivityResultListener = app.results.ActivityResultListener
typealias ResultData = androidx.activity.result.ActivityResult
