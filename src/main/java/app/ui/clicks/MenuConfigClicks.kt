/*
 * Routes clicks on the menu settings screen by view id: save the form, pick contacts once the
 * contacts permission is granted, list the variables, or show the help text. Saving first checks
 * that an app type is chosen. It then copies trimmed texts and clamped numbers into the fragment's
 * menu configuration and hands it to the view model's deleteMenu inside the view model's coroutine
 * scope.
 */
package app.ui.clicks

import android.Manifest
import android.view.View
import android.widget.RadioGroup
import androidx.lifecycle.viewModelScope
import app.autoreply.jobs.deleteMenu
import com.prilavex.autoreply.R
import com.prilavex.autoreply.ui.menureply.MenuConfigFragment
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import dialogs.TextDialog
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.EasyPermissions

/** What the menu settings screen's buttons do (ClickDispatcher kind 2). */
object MenuConfigClicks {

    private const val SAVE = R.id.floating_action_button
    private const val VARIABLES = R.id.btn_variables
    private const val HELP_SECOND = R.id.second_image_button
    private const val HELP_THIRD = R.id.third_image_button
    private const val PICK_SPECIFIC = R.id.ib_pick_specific_contacts
    private const val PICK_EXCLUDED = R.id.ib_pick_excluded_contacts
    private const val TAGS = R.id.ll_tags

    fun onClick(fragment: MenuConfigFragment, view: View) {
        // Ids not listed below fall through the when and do nothing.
        when (view.id) {
            SAVE -> save(fragment)
            // The request code, 4000 for specific contacts and 5000 for excluded ones, is carried
            // through to the dialog or the permission request so the later callback can tell the
            // two buttons apart.
            PICK_SPECIFIC -> pickContacts(fragment, 4000)
            PICK_EXCLUDED -> pickContacts(fragment, 5000)
            VARIABLES, TAGS -> RuleEditorClicks.showVariables(fragment.requireContext())
            HELP_SECOND, HELP_THIRD ->
                TextDialog(fragment.requireContext(), fragment.getString(R.string.menu_reply), fragment.getString(R.string.menu_reply_help)).show()
        }
    }

    /** Copies the form into the menu configuration and stores it. */
    private fun save(fragment: MenuConfigFragment) {
        // Returns quietly when the view is gone or no configuration is loaded yet.
        val binding = fragment.binding ?: return
        val config = fragment.menuConfig ?: return
        // Nothing is copied or stored until at least one app type is chosen.
        if (config.waAppTypes.isEmpty()) {
            AutoReplyConstraintLayout.showMessage(binding.rootLayout, fragment.getString(R.string.err_menu_app_empty), true, R.color.red, 6)
            return
        }
        // Null text becomes an empty string, so every field is written even when left blank.
        config.mainMenuMessage = binding.mainMenuText.text?.toString()?.trim().orEmpty()
        config.hintMessage = binding.hintText.text?.toString()?.trim().orEmpty()
        config.goPreviousMenuMessage = binding.goPreviousText.text?.toString()?.trim().orEmpty()
        config.goRootMenuMessage = binding.goRootText.text?.toString()?.trim().orEmpty()
        config.specificContactsOrGroups = binding.specificContacts.text?.toString()?.trim().orEmpty()
        config.ignoreContactsOrGroups = binding.ignoreContacts.text?.toString()?.trim().orEmpty()
        var minDelay = number(binding.minDelayText.text)
        var maxDelay = number(binding.delayText.text)
        // Swaps the pair when the values are typed in the wrong order: a minimum of 30 and a
        // maximum of 10 become 10 and 30.
        if (minDelay > maxDelay) minDelay = maxDelay.also { maxDelay = minDelay }
        config.minDelayInSecond = minDelay
        config.delayInSecond = maxDelay
        config.pauseMenuTime = number(binding.pauseTimeText.text)
        // The conversation resets after at least one unit.
        config.resetMenuReplyTime = maxOf(1, number(binding.resetTimeText.text))
        // -1 means nothing is checked, which leaves the stored style as it was.
        val style = checkedIndex(binding.textStyleGroup)
        if (style >= 0) config.textStyle = style
        val viewModel = fragment.getViewModel()
        // The store runs in the view model's scope, so it outlives this click but is cancelled
        // along with the view model.
        viewModel.viewModelScope.launch { viewModel.deleteMenu(config) }
    }

    /**
     * Blank or non-numeric text gives 0, and negatives are raised to 0. For example, "-5" gives 0
     * and " 12 " gives 12. A number beyond Int range fails toIntOrNull and also gives 0.
     */
    private fun number(text: CharSequence?): Int = text?.toString()?.trim()?.toIntOrNull()?.coerceAtLeast(0) ?: 0

    private fun checkedIndex(group: RadioGroup?): Int {
        if (group == null) return -1
        // The index counts every child of the group, so it equals the style position only while
        // the group holds nothing but its radio buttons.
        val checked = group.findViewById<View>(group.checkedRadioButtonId) ?: return -1
        return group.indexOfChild(checked)
    }

    /** Asks for the contacts permission if needed; the picker opens in showRationaleDialog. */
    private fun pickContacts(fragment: MenuConfigFragment, requestCode: Int) {
        val permission = Manifest.permission.READ_CONTACTS
        // If the permission is already granted, the request code goes straight to
        // showRationaleDialog. Otherwise EasyPermissions asks for it with the rationale text,
        // under the same code.
        if (EasyPermissions.hasPermissions(fragment.requireContext(), permission)) {
            fragment.showRationaleDialog(requestCode, arrayListOf(permission))
        } else {
            EasyPermissions.requestPermissions(fragment, fragment.getString(R.string.contacts_permission_rationale), requestCode, permission)
        }
    }
}
