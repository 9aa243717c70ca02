/*
 * Holds the three views of the web companion screen, passed in ready-made. getRoot returns the
 * ConstraintLayout so callers need no cast, and nothing here reads or sets the views' text or
 * state.
 */
package databinding

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import binding.Binding
import com.google.android.material.button.MaterialButton

/**
 * fragment_auto_reply_web: start/stop button, address and passcode of the web companion.
 */
class AutoReplyWebBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val toggleButton: MaterialButton,
    @JvmField val passcodeText: AppCompatTextView,
    @JvmField val addressText: AppCompatTextView
) : ViewBinding, Binding {

    override fun getRoot(): ConstraintLayout = rootView
}
