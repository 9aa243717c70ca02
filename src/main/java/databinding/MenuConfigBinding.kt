/*
 * Holds every view of the menu-reply settings screen. They are passed in positionally as numbered
 * buttons, edit texts and check boxes and then given readable second names. That mapping, not
 * screen order, decides which view a caller reads. Only textStyleGroup is looked up here, once,
 * when the binding is built.
 */
package databinding

import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import binding.Binding
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.prilavex.autoreply.R
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout

/**
 * fragment_menu_config: the settings of menu replies.
 */
class MenuConfigBinding(
    @JvmField val rootView: CoordinatorLayout,
    @JvmField val firstImageButton: AppCompatImageButton,
    @JvmField val secondImageButton: AppCompatImageButton,
    @JvmField val thirdImageButton: AppCompatImageButton,
    @JvmField val cbWhatsAppBusiness: MaterialCheckBox,
    @JvmField val cbGbWhatsApp: MaterialCheckBox,
    @JvmField val cbGbWhatsApp3: MaterialCheckBox,
    @JvmField val cbWhatsApp: MaterialCheckBox,
    @JvmField val cbGoToRootMenuMessage: AppCompatCheckBox,
    @JvmField val cbHintMessage: AppCompatCheckBox,
    @JvmField val cbMainMenuMessage: AppCompatCheckBox,
    @JvmField val cbGoToPreviousMenuMessage: AppCompatCheckBox,
    @JvmField val cbResetMenuReply: AppCompatCheckBox,
    @JvmField val cbSpecificTime: AppCompatCheckBox,
    @JvmField val firstEditText: TextInputEditText,
    @JvmField val secondEditText: TextInputEditText,
    @JvmField val thirdEditText: TextInputEditText,
    @JvmField val fourthEditText: TextInputEditText,
    @JvmField val fifthEditText: TextInputEditText,
    @JvmField val sixthEditText: TextInputEditText,
    @JvmField val seventhEditText: TextInputEditText,
    @JvmField val eighthEditText: TextInputEditText,
    @JvmField val ninthEditText: TextInputEditText,
    @JvmField val tenthEditText: TextInputEditText,
    @JvmField val fourthImageButton: AppCompatImageButton,
    @JvmField val fifthImageButton: AppCompatImageButton,
    @JvmField val actionLayout: LinearLayout,
    @JvmField val rgReplyTo: RadioGroup,
    @JvmField val rgPauseReply: RadioGroup,
    @JvmField val rgSpecificCompare: RadioGroup,
    @JvmField val rgIgnoreSpecific: RadioGroup,
    @JvmField val constraintLayout: AutoReplyConstraintLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val floatingActionButton: FloatingActionButton,
    @JvmField val textInputLayout: TextInputLayout,
    @JvmField val textView: MaterialTextView
) : ViewBinding, Binding {
    // rootLayout and progressContainer are both constraintLayout; anything done through one is
    // seen through the other.
    @JvmField val rootLayout = constraintLayout
    @JvmField val progressContainer = constraintLayout
    // menuTitle and titleText are both the same MaterialTextView.
    @JvmField val menuTitle = textView
    @JvmField val titleText = textView
    @JvmField val menuList = recyclerView
    // The edit-text names skip around the numbering: specific contacts is the tenth, ignored
    // contacts the fourth, delay the sixth and minimum delay the seventh. Adding or reordering
    // constructor parameters shifts these silently.
    @JvmField val specificContacts = tenthEditText
    @JvmField val ignoreContacts = fourthEditText
    @JvmField val minDelayText = seventhEditText
    @JvmField val delayText = sixthEditText
    // Each check name maps to the MaterialCheckBox with the matching stem.
    @JvmField val checkWhatsapp = cbWhatsApp
    @JvmField val checkWhatsappBusiness = cbWhatsAppBusiness
    @JvmField val checkGbWhatsapp = cbGbWhatsApp
    @JvmField val checkGbWhatsapp3 = cbGbWhatsApp3
    // replyToGroup, ignoreCompareGroup and pauseTypeGroup map to rgReplyTo, rgIgnoreSpecific and
    // rgPauseReply; rgSpecificCompare has no second name.
    @JvmField val replyToGroup = rgReplyTo
    @JvmField val ignoreCompareGroup = rgIgnoreSpecific
    @JvmField val pauseTypeGroup = rgPauseReply
    // Message texts: main menu is the first edit text, hint the second, go-previous the third,
    // go-root the fifth, pause time the eighth and reset time the ninth.
    @JvmField val mainMenuText = firstEditText
    @JvmField val hintText = secondEditText
    @JvmField val goPreviousText = thirdEditText
    @JvmField val goRootText = fifthEditText
    @JvmField val pauseTimeText = eighthEditText
    @JvmField val resetTimeText = ninthEditText
    // The names ending in Switch point to AppCompatCheckBox views, so they expose check-box state.
    @JvmField val specificTimeSwitch = cbSpecificTime
    @JvmField val resetSwitch = cbResetMenuReply
    @JvmField val mainMenuSwitch = cbMainMenuMessage
    @JvmField val goPreviousSwitch = cbGoToPreviousMenuMessage
    @JvmField val goRootSwitch = cbGoToRootMenuMessage
    @JvmField val hintSwitch = cbHintMessage
    // Looked up by id from rootView at construction, so the layout must already contain
    // rg_text_style. The declared non-null type makes Kotlin throw if the lookup returns null.
    @JvmField val textStyleGroup: RadioGroup = rootView.findViewById(R.id.rg_text_style)

    override fun getRoot(): CoordinatorLayout = rootView
}
