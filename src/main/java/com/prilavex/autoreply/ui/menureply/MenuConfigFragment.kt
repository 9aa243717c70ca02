/*
 * Lets the user edit a MenuConfigModel held in menuConfig. createBinding inflates
 * fragment_menu_config and collects its views. setupListeners sends check boxes and radio groups
 * to this fragment and click targets to clickListener, and the two onCheckedChanged methods write
 * each change straight into menuConfig. Contact lists are filled through a picker started with
 * request code 4000 or 5000, and onActivityResult merges the returned names into the matching
 * comma-separated text field. Permission results pass through CursorUtil, and a permanently denied
 * permission opens a SettingsDialog; onCreate restarts the view model's load job, and
 * observeViewModel watches its error and loading states while the view exists.
 */
package com.prilavex.autoreply.ui.menureply

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioGroup

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import app.ui.base.BaseFragment
import bindings.LayoutBinding
import app.autoreply.callbacks.ActionCallback
import app.autoreply.callbacks.ClickDispatcher
import app.autoreply.callbacks.DependencyProvider
import app.autoreply.callbacks.FragmentActionLambda
import app.autoreply.callbacks.MenuConfigObserver
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.prilavex.autoreply.models.MenuConfigModel
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import app.util2.AppUtils
import androidx.core.content.ContextCompat as ColorCompat
import databinding.MenuConfigBinding
import kotlinx.coroutines.launch
import permissions.FragmentCallbacks
import permissions.SettingsDialog
import pickers.PickerBuilder as PermissionDialogBuilder
import pickers.PickerItem as SelectedItem
import util.CursorUtil
import app.autoreply.jobs.collectFlow
import app.autoreply.jobs.SettingsViewModel
import com.prilavex.autoreply.R
import androidx.viewbinding.ViewBindings

class MenuConfigFragment : BaseFragment<MenuConfigBinding>(), CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener,
    FragmentCallbacks {
    var isInitialized: Boolean = false
    /**
     * Created on first access with LazyThreadSafetyMode.NONE, so there is no locking and it must
     * only be read from one thread; getViewModel casts the value to SettingsViewModel.
     */
    val viewModelLazy: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.NONE, FragmentActionLambda(0, this, DependencyProvider(this, 2)))
    val resultCallback = ActionCallback(this, 2)
    /**
     * One shared click listener for every click target wired in setupListeners: the five image
     * buttons, the action layout and the floating action button.
     */
    val clickListener = ClickDispatcher(this, 2)
    /** The ads gate a saved configuration passes before its message (MenuConfigObserver). */
    val helper get() = actionHandler()
    /**
     * Target of every check box and radio group handler below; while it is null, each of those
     * writes is skipped by the safe calls.
     */
    var menuConfig: MenuConfigModel? = null

    // region helper
    companion object {
        /**
         * Reads the picked items from the result Intent under the key extra_result_selection and
         * returns their display names in order, trimmed of surrounding spaces. A null Intent gives
         * an empty list. A non-null Intent is expected to carry that extra, because the list is
         * asserted non-null.
         */
        @JvmStatic
        public fun extractSelectedNames(data: Intent?): ArrayList<String> {
            val selectedItems = ArrayList<String>()
            if (data != null) {
                val parcelableArrayList: ArrayList<SelectedItem> =
                    data.getParcelableArrayListExtra<SelectedItem>("extra_result_selection")!!
                for (response in parcelableArrayList) {
                    // Trimming turns a display name such as " Ann " into "Ann" before it is merged
                    // into a text field.
                    selectedItems.add(response.displayName.trim())
                }
            }
            return selectedItems
        }
    }

    /**
     * Acts only for request codes 4000 and 5000 and returns at once for any other code. For those
     * two it builds a multi-select picker with the app theme and the teal accent, titled for
     * specific contacts or ignored contacts, and starts it with the same code; onActivityResult
     * handles exactly these two codes.
     */
    override fun showRationaleDialog(requestCode: Int, perms: ArrayList<String>) {
        if (requestCode != 4000 && requestCode != 5000) {
            return
        }
        // requireContext throws if the fragment is not attached, so this must run while the
        // fragment has a context.
        val color = ColorCompat.getColor(requireContext(), R.color.teal)
        val pDialogBuilder = PermissionDialogBuilder(this)
        // Picker style matching the selected app theme
        val themeId = when (getAppSettings().getThemeIndex()) {
            0 -> R.style.AppTheme_Color1
            1 -> R.style.AppTheme_Color2
            2 -> R.style.AppTheme_Color3
            3 -> R.style.AppTheme_Color4
            4 -> R.style.AppTheme_Color5
            5 -> R.style.AppTheme_Color6
            6 -> R.style.AppTheme_Color7
            7 -> R.style.AppTheme_Color8
            8 -> R.style.AppTheme_Color9
            9 -> R.style.AppTheme_Color10
            10 -> R.style.AppTheme_Color11
            11 -> R.style.AppTheme_Color12
            12 -> R.style.AppTheme_Color13
            13 -> R.style.AppTheme_Color14
            14 -> R.style.AppTheme_Color15
            15 -> R.style.AppTheme_Color16
            16 -> R.style.AppTheme_Color17
            17 -> R.style.AppTheme_Color18
            18 -> R.style.AppTheme_Color19
            19 -> R.style.AppTheme_Color20
            20 -> R.style.AppTheme_Color21
            21 -> R.style.AppTheme_Color22
            22 -> R.style.AppTheme_Color23
            else -> R.style.AppTheme_Color24
        }
        pDialogBuilder.themeResId = themeId
        pDialogBuilder.accentColor = color
        pDialogBuilder.accentColor = color
        pDialogBuilder.multiple = true
        // Code 4000 picks the specific contacts title; the only other code that gets this far is
        // 5000, which picks the ignored contacts title.
        pDialogBuilder.title = getString(if (requestCode == 4000) R.string.specific_contacts_title else R.string.ignored_contacts_title)
        pDialogBuilder.selectionMode = 2
        pDialogBuilder.start(requestCode)
    }

    /**
     * Does nothing unless CursorUtil reports the denied permissions as permanently denied. In that
     * case it builds a SettingsDialog from string resources and request code 16061 and shows it.
     */
    override fun onPermissionsDenied(deniedPermissions: List<String>) {
        if (CursorUtil.isPermanentlyDenied(this, deniedPermissions)) {
            // Launch the settings dialog to redirect user to app settings for enabling permissions.
            val fragmentContext = context
            // TextUtils.isEmpty(null) is true, so this condition and the three like it below are
            // always false, and each text comes from its string resource. fragmentContext must be
            // non-null here, because the assertion throws when the fragment has no context.
            val title = if (!TextUtils.isEmpty(null)) null
            else {
                fragmentContext!!.getString(R.string.permission_required)
            }
            val rationaleMsg = if (!TextUtils.isEmpty(null)) null
            else {
                fragmentContext!!.getString(R.string.permission_denied_message)
            }
            val posBtn = if (!TextUtils.isEmpty(null)) null
            else {
                fragmentContext!!.getString(android.R.string.ok)
            }
            val negBtn = if (!TextUtils.isEmpty(null)) null
            else {
                fragmentContext!!.getString(android.R.string.cancel)
            }
            SettingsDialog(
                this,
                title,
                rationaleMsg,
                posBtn,
                negBtn,
                16061
            ).show()
        }
    }

    // endregion

    // region init
    override fun setupListeners() {
        // Check boxes and radio groups report to this fragment's two onCheckedChanged overloads,
        // which tell the views apart by id. Every call is a safe call, so nothing is attached
        // while binding is null.
        binding?.floatingActionButton?.setOnClickListener(clickListener)
        binding?.cbWhatsApp?.setOnCheckedChangeListener(this)
        binding?.cbWhatsAppBusiness?.setOnCheckedChangeListener(this)
        binding?.cbGbWhatsApp3?.setOnCheckedChangeListener(this)
        binding?.cbGbWhatsApp?.setOnCheckedChangeListener(this)
        // cbSpecificTime is the view with id chk_send_media, so its changes arrive in the
        // chk_send_media branch of onCheckedChanged.
        binding?.cbSpecificTime?.setOnCheckedChangeListener(this)
        // The radio group fields carry other ids: rgSpecificCompare is rg_reply_mode,
        // rgIgnoreSpecific is rg_reply_to and rgReplyTo is rg_apps, and the radio handler switches
        // on those ids.
        binding?.rgSpecificCompare?.setOnCheckedChangeListener(this)
        binding?.rgIgnoreSpecific?.setOnCheckedChangeListener(this)
        binding?.rgReplyTo?.setOnCheckedChangeListener(this)
        binding?.rgPauseReply?.setOnCheckedChangeListener(this)
        binding?.actionLayout?.setOnClickListener(clickListener)
        binding?.firstImageButton?.setOnClickListener(clickListener)
        binding?.fifthImageButton?.setOnClickListener(clickListener)
        binding?.fourthImageButton?.setOnClickListener(clickListener)
        binding?.cbResetMenuReply?.setOnCheckedChangeListener(this)
        binding?.thirdImageButton?.setOnClickListener(clickListener)
        binding?.cbGoToPreviousMenuMessage?.setOnCheckedChangeListener(this)
        binding?.cbGoToRootMenuMessage?.setOnCheckedChangeListener(this)
        binding?.cbHintMessage?.setOnCheckedChangeListener(this)
        binding?.cbMainMenuMessage?.setOnCheckedChangeListener(this)
        binding?.secondImageButton?.setOnClickListener(clickListener)
    }
    // endregion

    // region ui
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // super runs first. The same arrays then go to CursorUtil, with this fragment as the
        // FragmentCallbacks target.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forward results to the permission callbacks
        CursorUtil.dispatchPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    override fun onReady() {}
    /**
     * Only sets the toolbar title, to the menu_settings string, through AppUtils.
     */
    override fun showHelpDialog() {
        val string = getString(R.string.menu_settings)
        AppUtils.setToolbarTitle(this, string, true)
    }
    // endregion

    // region app lifecycle
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both codes merge the picked names into a comma-separated field: 5000 uses fourthEditText
        // (et_excluded_contacts) and 4000 uses tenthEditText (et_specific_contacts). Any result
        // other than RESULT_OK leaves the field unchanged.
        when (requestCode) {
            5000 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val pickedNames = extractSelectedNames(data)
                    val allNames = ArrayList<String>()
                    val currentText: CharSequence = binding?.fourthEditText?.text ?: ""
                    // Splitting an empty field gives one empty entry, and the blank filter below
                    // drops it.
                    allNames.addAll(currentText.split(","))
                    allNames.addAll(pickedNames)
                    // The trim only decides whether an entry is blank; kept entries stay
                    // untrimmed. Example: the field "Ann,Bob" plus the picked names ["Bob","Cy"]
                    // gives ["Ann","Bob","Bob","Cy"], which is then written as "Ann,Bob,Cy".
                    val selectedItems = allNames.filter { it.trim().isNotEmpty() }

                    // distinct keeps each entry's first occurrence, so names already in the field
                    // stay ahead of newly picked ones.
                    binding?.fourthEditText?.setText(
                        selectedItems.distinct().joinToString(",")
                    )
                }
            }

            4000 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val pickedNames = extractSelectedNames(data)
                    val allNames = ArrayList<String>()
                    val currentText: CharSequence = binding?.tenthEditText?.text ?: ""
                    allNames.addAll(currentText.split(","))
                    allNames.addAll(pickedNames)
                    val selectedItems = allNames.filter { it.trim().isNotEmpty() }

                    binding?.tenthEditText?.setText(
                        selectedItems.distinct().joinToString(",")
                    )
                }
            }
        }
        // super is called after the field is updated, for every request code, including the two
        // handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Chooses a branch by view id. The four app boxes add or remove one package name in
     * menuConfig.waAppTypes, the four message boxes copy isChecked into a flag, and the reset and
     * chk_send_media boxes also show or hide a view.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            R.id.cb_whats_app_business -> {
                if (isChecked) {
                    // The result of contains is compared with false, so the add runs only when the
                    // list exists and lacks the name. A null menuConfig or list gives null and
                    // skips it, so each package name appears at most once.
                    if (menuConfig?.waAppTypes?.contains("com.whatsapp.w4b") == false) {
                        menuConfig?.waAppTypes?.add("com.whatsapp.w4b")
                    }
                } else {
                    // remove drops one matching entry and does nothing when the name is absent.
                    menuConfig?.waAppTypes?.remove("com.whatsapp.w4b")
                }
            }

            R.id.cb_gb_whats_app -> {
                if (isChecked) {
                    if (menuConfig?.waAppTypes?.contains("com.gbwhatsapp") == false) {
                        menuConfig?.waAppTypes?.add("com.gbwhatsapp")
                    }
                } else {
                    menuConfig?.waAppTypes?.remove("com.gbwhatsapp")
                }
            }

            R.id.cb_gb_whats_app3 -> {
                if (isChecked) {
                    if (menuConfig?.waAppTypes?.contains("com.gbwhatsapp3") == false) {
                        menuConfig?.waAppTypes?.add("com.gbwhatsapp3")
                    }
                } else {
                    menuConfig?.waAppTypes?.remove("com.gbwhatsapp3")
                }
            }

            R.id.cb_whats_app -> {
                if (isChecked) {
                    if (menuConfig?.waAppTypes?.contains("com.whatsapp") == false) {
                        menuConfig?.waAppTypes?.add("com.whatsapp")
                    }
                } else {
                    menuConfig?.waAppTypes?.remove("com.whatsapp")
                }
            }

            R.id.cb_go_to_root_menu_message -> {
                // These four flags copy the box state directly and have no other effect.
                menuConfig?.isGoToRootMenuMessage = isChecked
            }

            R.id.cb_hint_message -> {
                menuConfig?.isHintMessage = isChecked
            }

            R.id.cb_main_menu_message -> {
                menuConfig?.isMainMenuMessage = isChecked
            }

            R.id.cb_go_to_previous_menu_message -> {
                menuConfig?.isGoToPreviousMenuMessage = isChecked
            }

            // Reset also switches textInputLayout between VISIBLE when checked and GONE when
            // unchecked; GONE takes no layout space.
            R.id.cb_reset_menu_reply -> {
                menuConfig?.isResetMenuReply = isChecked
                if (isChecked) {
                    binding?.textInputLayout?.visibility = View.VISIBLE
                } else {
                    binding?.textInputLayout?.visibility = View.GONE
                }
            }

            // This id belongs to cbSpecificTime. Checking it sets isSpecificTime and shows the
            // recycler view, and unchecking it hides the recycler view.
            R.id.chk_send_media -> {
                menuConfig?.isSpecificTime = isChecked
                if (isChecked) {
                    binding?.recyclerView?.visibility = View.VISIBLE
                } else {
                    binding?.recyclerView?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Stores the checked button's position among the group's children, not its id, so the third
     * child is saved as 2. Reordering the buttons in the layout changes what stored values mean.
     * The checked view is looked up through the activity, so its id must be found in the
     * activity's view tree.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (group.id) {
            R.id.rg_reply_mode -> {
                menuConfig?.specificContactsOrGroupsCompareType =
                    group.indexOfChild(requireActivity().findViewById(checkedId))
            }

            R.id.rg_reply_to -> {
                menuConfig?.ignoreContactsOrGroupsCompareType =
                    group.indexOfChild(requireActivity().findViewById(checkedId))
            }

            R.id.rg_apps -> {
                menuConfig?.replyTo = group.indexOfChild(requireActivity().findViewById(checkedId))
            }

            R.id.rg_pause_reply -> {
                menuConfig?.pauseMenuType = group.indexOfChild(requireActivity().findViewById(checkedId))
            }
        }
    }
    // endregion

    // region data binding
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutBinding {
        // Inflates the layout without attaching it to container, then looks up each required view
        // in turn. A missing view makes return@run leave the block with missingId still set to
        // that view's id, and the code after the block throws. When every view is found, the
        // return inside the inline run returns the binding from createBinding itself.
        val root = inflater.inflate(R.layout.fragment_menu_config, container, false)
        var missingId = 0
        // Each lookup records its id so a missing view can be reported
        run {
            missingId = R.id.btn_variables
            // Each found view is cast to its widget class, so a view of another type fails with a
            // ClassCastException rather than the missing-view error.
            val firstImageButton = ViewBindings.findChildViewById(root, missingId) as AppCompatImageButton? ?: return@run
            missingId = R.id.second_image_button
            val secondImageButton = ViewBindings.findChildViewById(root, missingId) as AppCompatImageButton? ?: return@run
            missingId = R.id.third_image_button
            val thirdImageButton = ViewBindings.findChildViewById(root, missingId) as AppCompatImageButton? ?: return@run
            missingId = R.id.cb_whats_app_business
            val cbWhatsAppBusiness = ViewBindings.findChildViewById(root, missingId) as MaterialCheckBox? ?: return@run
            missingId = R.id.cb_gb_whats_app
            val cbGbWhatsApp = ViewBindings.findChildViewById(root, missingId) as MaterialCheckBox? ?: return@run
            missingId = R.id.cb_gb_whats_app3
            val cbGbWhatsApp3 = ViewBindings.findChildViewById(root, missingId) as MaterialCheckBox? ?: return@run
            missingId = R.id.cb_whats_app
            val cbWhatsApp = ViewBindings.findChildViewById(root, missingId) as MaterialCheckBox? ?: return@run
            missingId = R.id.cb_go_to_root_menu_message
            val cbGoToRootMenuMessage = ViewBindings.findChildViewById(root, missingId) as AppCompatCheckBox? ?: return@run
            missingId = R.id.cb_hint_message
            val cbHintMessage = ViewBindings.findChildViewById(root, missingId) as AppCompatCheckBox? ?: return@run
            missingId = R.id.cb_main_menu_message
            val cbMainMenuMessage = ViewBindings.findChildViewById(root, missingId) as AppCompatCheckBox? ?: return@run
            missingId = R.id.cb_go_to_previous_menu_message
            val cbGoToPreviousMenuMessage = ViewBindings.findChildViewById(root, missingId) as AppCompatCheckBox? ?: return@run
            missingId = R.id.cb_reset_menu_reply
            val cbResetMenuReply = ViewBindings.findChildViewById(root, missingId) as AppCompatCheckBox? ?: return@run
            missingId = R.id.chk_send_media
            val cbSpecificTime = ViewBindings.findChildViewById(root, missingId) as AppCompatCheckBox? ?: return@run
            missingId = R.id.first_edit_text
            val firstEditText = ViewBindings.findChildViewById(root, missingId) as TextInputEditText? ?: return@run
            missingId = R.id.second_edit_text
            val secondEditText = ViewBindings.findChildViewById(root, missingId) as TextInputEditText? ?: return@run
            missingId = R.id.third_edit_text
            val thirdEditText = ViewBindings.findChildViewById(root, missingId) as TextInputEditText? ?: return@run
            missingId = R.id.et_excluded_contacts
            val fourthEditText = ViewBindings.findChildViewById(root, missingId) as TextInputEditText? ?: return@run
            missingId = R.id.fifth_edit_text
            val fifthEditText = ViewBindings.findChildViewById(root, missingId) as TextInputEditText? ?: return@run
            missingId = R.id.et_max_delay
            val sixthEditText = ViewBindings.findChildViewById(root, missingId) as TextInputEditText? ?: return@run
            missingId = R.id.et_min_delay
            val seventhEditText = ViewBindings.findChildViewById(root, missingId) as TextInputEditText? ?: return@run
            missingId = R.id.eighth_edit_text
            val eighthEditText = ViewBindings.findChildViewById(root, missingId) as TextInputEditText? ?: return@run
            missingId = R.id.ninth_edit_text
            val ninthEditText = ViewBindings.findChildViewById(root, missingId) as TextInputEditText? ?: return@run
            missingId = R.id.et_specific_contacts
            val tenthEditText = ViewBindings.findChildViewById(root, missingId) as TextInputEditText? ?: return@run
            missingId = R.id.ib_pick_specific_contacts
            val fourthImageButton = ViewBindings.findChildViewById(root, missingId) as AppCompatImageButton? ?: return@run
            missingId = R.id.ib_pick_excluded_contacts
            val fifthImageButton = ViewBindings.findChildViewById(root, missingId) as AppCompatImageButton? ?: return@run
            missingId = R.id.ll_tags
            val actionLayout = ViewBindings.findChildViewById(root, missingId) as LinearLayout? ?: return@run
            missingId = R.id.ll_main
            // Lookups whose result is not kept only check that the view exists; they are not
            // passed to the binding.
            ViewBindings.findChildViewById(root, missingId) as LinearLayout? ?: return@run
            missingId = R.id.material_text_view_0302
            ViewBindings.findChildViewById(root, missingId) as MaterialTextView? ?: return@run
            missingId = R.id.guideline_032a
            ViewBindings.findChildViewById(root, missingId) as Guideline? ?: return@run
            missingId = R.id.material_radio_button_03b7
            ViewBindings.findChildViewById(root, missingId) as MaterialRadioButton? ?: return@run
            missingId = R.id.material_radio_button_03b8
            ViewBindings.findChildViewById(root, missingId) as MaterialRadioButton? ?: return@run
            missingId = R.id.material_radio_button_03bc
            ViewBindings.findChildViewById(root, missingId) as MaterialRadioButton? ?: return@run
            missingId = R.id.material_radio_button_03bd
            ViewBindings.findChildViewById(root, missingId) as MaterialRadioButton? ?: return@run
            missingId = R.id.material_radio_button_03be
            ViewBindings.findChildViewById(root, missingId) as MaterialRadioButton? ?: return@run
            missingId = R.id.material_radio_button_03c3
            ViewBindings.findChildViewById(root, missingId) as MaterialRadioButton? ?: return@run
            missingId = R.id.material_radio_button_03c4
            ViewBindings.findChildViewById(root, missingId) as MaterialRadioButton? ?: return@run
            missingId = R.id.material_radio_button_03c6
            ViewBindings.findChildViewById(root, missingId) as MaterialRadioButton? ?: return@run
            missingId = R.id.material_radio_button_03cc
            ViewBindings.findChildViewById(root, missingId) as MaterialRadioButton? ?: return@run
            missingId = R.id.material_radio_button_03cd
            ViewBindings.findChildViewById(root, missingId) as MaterialRadioButton? ?: return@run
            missingId = R.id.rg_apps
            val rgReplyTo = ViewBindings.findChildViewById(root, missingId) as RadioGroup? ?: return@run
            missingId = R.id.rg_pause_reply
            val rgPauseReply = ViewBindings.findChildViewById(root, missingId) as RadioGroup? ?: return@run
            missingId = R.id.rg_reply_mode
            val rgSpecificCompare = ViewBindings.findChildViewById(root, missingId) as RadioGroup? ?: return@run
            missingId = R.id.rg_reply_to
            val rgIgnoreSpecific = ViewBindings.findChildViewById(root, missingId) as RadioGroup? ?: return@run
            missingId = R.id.auto_reply_constraint_layout_0400
            val rootLayout = ViewBindings.findChildViewById(root, missingId) as AutoReplyConstraintLayout? ?: return@run
            missingId = R.id.rv_selected_media
            val recyclerView = ViewBindings.findChildViewById(root, missingId) as RecyclerView? ?: return@run
            missingId = R.id.floating_action_button
            val floatingActionButton = ViewBindings.findChildViewById(root, missingId) as FloatingActionButton? ?: return@run
            missingId = R.id.nested_scroll_view_0434
            ViewBindings.findChildViewById(root, missingId) as NestedScrollView? ?: return@run
            missingId = R.id.text_input_layout_04b9
            ViewBindings.findChildViewById(root, missingId) as TextInputLayout? ?: return@run
            missingId = R.id.text_input_layout_04ba
            ViewBindings.findChildViewById(root, missingId) as TextInputLayout? ?: return@run
            missingId = R.id.text_input_layout_04c7
            ViewBindings.findChildViewById(root, missingId) as TextInputLayout? ?: return@run
            missingId = R.id.text_input_layout_04c8
            ViewBindings.findChildViewById(root, missingId) as TextInputLayout? ?: return@run
            missingId = R.id.text_input_layout_04ca
            ViewBindings.findChildViewById(root, missingId) as TextInputLayout? ?: return@run
            missingId = R.id.text_input_layout_04cb
            ViewBindings.findChildViewById(root, missingId) as TextInputLayout? ?: return@run
            missingId = R.id.text_input_layout_04ce
            ViewBindings.findChildViewById(root, missingId) as TextInputLayout? ?: return@run
            missingId = R.id.text_input_layout_04d1
            ViewBindings.findChildViewById(root, missingId) as TextInputLayout? ?: return@run
            missingId = R.id.text_input_layout
            val textInputLayout = ViewBindings.findChildViewById(root, missingId) as TextInputLayout? ?: return@run
            missingId = R.id.text_input_layout_04d6
            ViewBindings.findChildViewById(root, missingId) as TextInputLayout? ?: return@run
            missingId = R.id.tv_reply_count
            val textView = ViewBindings.findChildViewById(root, missingId) as MaterialTextView? ?: return@run
            // Arguments are positional, so this order must match the MenuConfigBinding
            // constructor. The root must be a CoordinatorLayout, or the cast throws.
            return MenuConfigBinding(
                root as CoordinatorLayout,
                firstImageButton,
                secondImageButton,
                thirdImageButton,
                cbWhatsAppBusiness,
                cbGbWhatsApp,
                cbGbWhatsApp3,
                cbWhatsApp,
                cbGoToRootMenuMessage,
                cbHintMessage,
                cbMainMenuMessage,
                cbGoToPreviousMenuMessage,
                cbResetMenuReply,
                cbSpecificTime,
                firstEditText,
                secondEditText,
                thirdEditText,
                fourthEditText,
                fifthEditText,
                sixthEditText,
                seventhEditText,
                eighthEditText,
                ninthEditText,
                tenthEditText,
                fourthImageButton,
                fifthImageButton,
                actionLayout,
                rgReplyTo,
                rgPauseReply,
                rgSpecificCompare,
                rgIgnoreSpecific,
                rootLayout,
                recyclerView,
                floatingActionButton,
                textInputLayout,
                textView
            )
        }
        // Reached only when a lookup failed; the message names the resource of the first view that
        // was missing.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    // endregion

    // region override
    override fun observeViewModel() {
        // Both LiveData values are observed with viewLifecycleOwner, so the observers are removed
        // when the view is destroyed. viewLifecycleOwner can only be read while the fragment has a
        // view, so this must run after the view is created.
        val errorState = getViewModel().errorState
        val resultObserver = MenuConfigObserver(this, 0)
        errorState.observe(viewLifecycleOwner, resultObserver)
        val loadingState = getViewModel().loadingState
        val loadingObserver = MenuConfigObserver(this, 1)
        loadingState.observe(viewLifecycleOwner, loadingObserver)
    }

    /**
     * Reading the view model here creates it through the lazy on this call if nothing has read it
     * yet.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = getViewModel()
        // Cancelling any earlier loadJob before launching a new one keeps at most one collectFlow
        // running for this view model. Because the job runs in viewModelScope, it is also
        // cancelled when the view model is cleared.
        viewModel.loadJob?.cancel(null)
        viewModel.loadJob = viewModel.viewModelScope.launch { viewModel.collectFlow() }
    }

    /**
     * The cast throws if the lazy produces anything other than a SettingsViewModel.
     */
    fun getViewModel(): SettingsViewModel {
        return viewModelLazy.value as SettingsViewModel
    }
    // endregion
}
