/*
 * Holds every view of the settings screen, all passed in. These include backup and restore
 * buttons, sign-in controls with signed-in and signed-out layouts, reply check boxes, message and
 * contact fields with their pick buttons, report-alert time controls, and radio groups for reply
 * targets and contact groups. The two sign-in layouts and the Groups are separate references, so
 * showing one state and hiding the other is left to code using this binding.
 */
package databinding

import android.widget.ImageView
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import binding.Binding
import com.google.android.gms.common.SignInButton
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import com.prilavex.autoreply.widgets.SocialEditText

/**
 * fragment_settings.
 */
class SettingsBinding(
    @JvmField val rootView: AutoReplyConstraintLayout,
    @JvmField val btnBackup: MaterialButton,
    @JvmField val btnDriveBackup: MaterialButton,
    @JvmField val btnDriveRestore: MaterialButton,
    @JvmField val btnGoogleSignIn: SignInButton,
    @JvmField val btnRestore: MaterialButton,
    @JvmField val btnSignOut: AppCompatImageButton,
    @JvmField val cbDefaultReplyMessage: MaterialCheckBox,
    @JvmField val cbOnlyFirstMatchReply: MaterialCheckBox,
    @JvmField val cbReplyMessageTitle: MaterialCheckBox,
    @JvmField val cbShowReplyNotification: MaterialCheckBox,
    @JvmField val cbReportAlert: MaterialCheckBox,
    @JvmField val layoutSignedOut: ConstraintLayout,
    @JvmField val layoutSignedIn: ConstraintLayout,
    @JvmField val layoutReportAlertTime: ConstraintLayout,
    @JvmField val layoutUpgrade: ConstraintLayout,
    @JvmField val layoutHelp: ConstraintLayout,
    @JvmField val layoutAbout: ConstraintLayout,
    @JvmField val groupDefaultMessage: Group,
    @JvmField val etIgnoredContacts: TextInputEditText,
    @JvmField val etDefaultMessage: SocialEditText,
    @JvmField val etReplyMessageTitle: SocialEditText,
    @JvmField val etSpecificContacts: TextInputEditText,
    @JvmField val btnPickIgnoredContacts: AppCompatImageButton,
    @JvmField val btnPickSpecificContacts: AppCompatImageButton,
    @JvmField val ivProfileImage: ImageView,
    @JvmField val tvUserEmail: MaterialTextView,
    @JvmField val tvUserName: MaterialTextView,
    @JvmField val tvReportAlertTime: MaterialTextView,
    @JvmField val groupReplyMessageTitle: Group,
    @JvmField val rgIgnoredContactGroup: RadioGroup,
    @JvmField val rgReplyTo: RadioGroup,
    @JvmField val rgSpecificContactGroup: RadioGroup,
    @JvmField val rootLayout: AutoReplyConstraintLayout
) : ViewBinding, Binding {
    // layout is the same view as rootLayout.
    @JvmField val layout = rootLayout

    // Returns rootView; rootLayout is a separate AutoReplyConstraintLayout parameter and may be a
    // different view.
    override fun getRoot(): AutoReplyConstraintLayout = rootView
}
