/*
 * Lets shared code reach any screen's progress overlay view through its binding.
 */
package screens

/** A screen with a progress overlay in its binding. */
interface ProgressScreen {
    val binding: ProgressBinding

    interface ProgressBinding {
        val progressContainer: android.view.View
    }
}
