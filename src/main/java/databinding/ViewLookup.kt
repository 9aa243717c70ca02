package databinding

import android.view.View

/** Finds a required child of an inflated layout; a missing view throws with its resource name. */
fun <T : View> requireView(root: View, id: Int): T =
    root.findViewById<T>(id)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
