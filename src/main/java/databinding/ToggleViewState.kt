/*
 * Holds the views of the repeat-text generator under generic names. These are three check boxes,
 * two text fields with one input layout, a seek bar, four buttons, two text views, a group and the
 * content layout. The class keeps them exactly as passed in and adds one alias.
 */
package databinding

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import binding.Binding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout

/**
 * repeat_text_fragment: repeat-text generator.
 */
class ToggleViewState(
    @JvmField val rootView: CoordinatorLayout,
    @JvmField val secondButton: MaterialButton,
    @JvmField val firstButton: MaterialButton,
    @JvmField val firstCheckBox: AppCompatCheckBox,
    @JvmField val secondCheckBox: AppCompatCheckBox,
    @JvmField val thirdCheckBox: AppCompatCheckBox,
    @JvmField val firstEditText: TextInputEditText,
    @JvmField val secondEditText: TextInputEditText,
    @JvmField val group: Group,
    @JvmField val thirdButton: AppCompatImageButton,
    @JvmField val fourthButton: AppCompatImageButton,
    @JvmField val layout: AutoReplyConstraintLayout,
    @JvmField val bar: AppCompatSeekBar,
    @JvmField val inputLayout: TextInputLayout,
    @JvmField val firstTextView: MaterialTextView,
    @JvmField val secondTextView: MaterialTextView
) : ViewBinding, Binding {
    /**
     * Same Group object as group. Changing its visibility through view therefore shows or hides
     * every view the group references.
     */
    @JvmField val view = group

    /**
     * Returns the CoordinatorLayout root typed as such.
     */
    override fun getRoot(): CoordinatorLayout = rootView
}
