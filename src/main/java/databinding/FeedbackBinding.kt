/*
 * Collects the feedback screen's views from its caller: the send FAB, the message field, the topic
 * RadioGroup and an AutoReplyConstraintLayout content area. The root is a plain ConstraintLayout,
 * separate from layout.
 */
package databinding

import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import binding.Binding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout

/**
 * fragment_feedback: topic choice, message and send button.
 */
class FeedbackBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val button: FloatingActionButton,
    @JvmField val text: TextInputEditText,
    @JvmField val radioGroup: RadioGroup,
    @JvmField val layout: AutoReplyConstraintLayout
) : ViewBinding, Binding {

    override fun getRoot(): ConstraintLayout = rootView
}
