/*
 * Holds the rule-test screen's views: the sender-name field and its layout, the group and
 * individual radio buttons, and a result card. It also holds the test message list, the reply
 * field, and the send and clear buttons.
 */
package databinding

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import binding.Binding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * fragment_test_rule: chat title (sender) field, group/individual choice, the test chat and its message field.
 */
class TestRuleBinding(
    @JvmField val rootView: CoordinatorLayout,
    @JvmField val sendButton: FloatingActionButton,
    @JvmField val clearButton: FloatingActionButton,
    @JvmField val resultCard: ConstraintLayout,
    @JvmField val ruleInput: TextInputEditText,
    @JvmField val replyInput: AppCompatEditText,
    @JvmField val groupRadio: MaterialRadioButton,
    @JvmField val individualRadio: MaterialRadioButton,
    @JvmField val messagesRecyclerView: RecyclerView,
    @JvmField val ruleLayout: TextInputLayout
) : ViewBinding, Binding {
    /**
     * A second name for ruleInput. The field where the sender's name is typed is this same
     * TextInputEditText, not another view.
     */
    @JvmField val senderNameInput = ruleInput
    /**
     * Same RecyclerView object as messagesRecyclerView.
     */
    @JvmField val recyclerView = messagesRecyclerView

    override fun getRoot(): CoordinatorLayout = rootView
}
