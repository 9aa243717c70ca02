/*
 * Holds only a ConstraintLayout root and one MaterialButton from the troubleshooting layout, both
 * supplied by the caller.
 */
package databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import binding.Binding
import com.google.android.material.button.MaterialButton

/**
 * not_working_fragment: troubleshooting text and the button that opens the notification-access settings.
 */
class NavControllerHolder(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val button: MaterialButton
) : ViewBinding, Binding {

    override fun getRoot(): ConstraintLayout = rootView
}
