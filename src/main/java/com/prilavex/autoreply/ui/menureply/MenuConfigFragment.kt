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

class MenuConfigFragment : BaseFragment<MenuConfigBinding>(), CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener,
    FragmentCallbacks {
    var isInitialized: Boolean = false
    val viewModelLazy: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.NONE, FragmentActionLambda(0, this, DependencyProvider(this, 2)))
    val resultCallback = ActionCallback(this, 2)
    val clickListener = ClickDispatcher(this, 2)
    /** The ads gate a saved configuration passes before its message (MenuConfigObserver). */
    val helper get() = actionHandler()
    var menuConfig: MenuConfigModel? = null

    // region helper
    companion object {
        /**
         * JvmStatic exposes this as a plain static method to Java callers.
         */
        @JvmStatic
        public fun extractSelectedNames(data: Intent?): ArrayList<String> {
            val selectedItems = ArrayList<String>()
            if (data != null) {
                val parcelableArrayList: ArrayList<SelectedItem> =
                    data.getParcelableArrayListExtra<SelectedItem>("extra_result_selection")!!
                for (response in parcelableArrayList) {
                    selectedItems.add(response.displayName.trim())
                }
            }
            return selectedItems
        }
    }

    override fun showRationaleDialog(requestCode: Int, perms: ArrayList<String>) {
        // Only codes 4000 and 5000 get a dialog, and onActivityResult handles the same two codes.
        // Any other code shows nothing.
        if (requestCode != 4000 && requestCode != 5000) {
            return
        }
        val color = ColorCompat.getColor(requireContext(), 2131099787)
        val pDialogBuilder = PermissionDialogBuilder(this)
        // Picker style matching the selected app theme
        val themeId = when (getAppSettings().getThemeIndex()) {
            0 -> 2132083157
            1 -> 2132083168
            2 -> 2132083174
            3 -> 2132083175
            4 -> 2132083176
            5 -> 2132083177
            6 -> 2132083178
            7 -> 2132083179
            8 -> 2132083180
            9 -> 2132083158
            10 -> 2132083159
            11 -> 2132083160
            12 -> 2132083161
            13 -> 2132083162
            14 -> 2132083163
            15 -> 2132083164
            16 -> 2132083165
            17 -> 2132083166
            18 -> 2132083167
            19 -> 2132083169
            20 -> 2132083170
            21 -> 2132083171
            22 -> 2132083172
            else -> 2132083173
        }
        pDialogBuilder.themeResId = themeId
        pDialogBuilder.accentColor = color
        pDialogBuilder.accentColor = color
        pDialogBuilder.multiple = true
        // Code 4000 selects one title string and every other allowed code (5000) selects the
        // other.
        pDialogBuilder.title = getString(if (requestCode == 4000) 2132017834 else 2132017444)
        pDialogBuilder.selectionMode = 2
        pDialogBuilder.start(requestCode)
    }

    override fun onPermissionsDenied(deniedPermissions: List<String>) {
        // A denial that is not permanent does nothing here. Only permanent denial routes the user
        // to app settings.
        if (CursorUtil.isPermanentlyDenied(this, deniedPermissions)) {
            // Launch the settings dialog to redirect user to app settings for enabling permissions.
            val fragmentContext = context
            // TextUtils.isEmpty(null) returns true, so each of these values comes from the string
            // resources. The fragment must be attached, or context is null and !! throws.
            val title = if (!TextUtils.isEmpty(null)) null
            else {
                fragmentContext!!.getString(2132017753)
            }
            val rationaleMsg = if (!TextUtils.isEmpty(null)) null
            else {
                fragmentContext!!.getString(2132017876)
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
        // With a null binding every call here is skipped, and no listener is attached.
        binding?.floatingActionButton?.setOnClickListener(clickListener)
        binding?.cbWhatsApp?.setOnCheckedChangeListener(this)
        binding?.cbWhatsAppBusiness?.setOnCheckedChangeListener(this)
        binding?.cbGbWhatsApp3?.setOnCheckedChangeListener(this)
        binding?.cbGbWhatsApp?.setOnCheckedChangeListener(this)
        binding?.cbSpecificTime?.setOnCheckedChangeListener(this)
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
        // The base class handles the result first, then the same result is passed to the
        // permission callbacks on this fragment.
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
    override fun showHelpDialog() {
        val string = getString(2132017481)
        AppUtils.setToolbarTitle(this, string, true)
    }
    // endregion

    // region app lifecycle
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            5000 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val pickedNames = extractSelectedNames(data)
                    val allNames = ArrayList<String>()
                    // A null binding reads as empty text, and the setText below is then skipped.
                    val currentText: CharSequence = binding?.fourthEditText?.text ?: ""
                    allNames.addAll(currentText.split(","))
                    allNames.addAll(pickedNames)
                    // The text already in the field and the picked names are merged. Blank pieces
                    // are dropped, including the single empty string that splitting empty text
                    // gives. distinct() keeps the first occurrence, so "A,B" plus picked ["B","C"]
                    // becomes "A,B,C". Entries are compared as written, so spacing around a name
                    // counts.
                    val selectedItems = allNames.filter { it.trim().isNotEmpty() }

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
                    // Same merge as the 5000 case, but into tenthEditText. For example, empty text
                    // plus picked ["X"] becomes "X".
                    val selectedItems = allNames.filter { it.trim().isNotEmpty() }

                    binding?.tenthEditText?.setText(
                        selectedItems.distinct().joinToString(",")
                    )
                }
            }
        }
        // The base class still receives every result, including codes not handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            2131362151 -> {
                if (isChecked) {
                    // The comparison with false means nothing is added when menuConfig or the list
                    // is null. The contains check keeps each package string in the list at most
                    // once.
                    if (menuConfig?.waAppTypes?.contains("com.whatsapp.w4b") == false) {
                        menuConfig?.waAppTypes?.add("com.whatsapp.w4b")
                    }
                } else {
                    // remove() on a missing entry leaves the list unchanged, so unchecking twice
                    // is harmless.
                    menuConfig?.waAppTypes?.remove("com.whatsapp.w4b")
                }
            }

            2131362152 -> {
                if (isChecked) {
                    if (menuConfig?.waAppTypes?.contains("com.gbwhatsapp") == false) {
                        menuConfig?.waAppTypes?.add("com.gbwhatsapp")
                    }
                } else {
                    menuConfig?.waAppTypes?.remove("com.gbwhatsapp")
                }
            }

            2131362153 -> {
                if (isChecked) {
                    if (menuConfig?.waAppTypes?.contains("com.gbwhatsapp3") == false) {
                        menuConfig?.waAppTypes?.add("com.gbwhatsapp3")
                    }
                } else {
                    menuConfig?.waAppTypes?.remove("com.gbwhatsapp3")
                }
            }

            2131362154 -> {
                if (isChecked) {
                    if (menuConfig?.waAppTypes?.contains("com.whatsapp") == false) {
                        menuConfig?.waAppTypes?.add("com.whatsapp")
                    }
                } else {
                    menuConfig?.waAppTypes?.remove("com.whatsapp")
                }
            }

            2131362172 -> {
                menuConfig?.isGoToRootMenuMessage = isChecked
            }

            2131362173 -> {
                menuConfig?.isHintMessage = isChecked
            }

            2131362174 -> {
                menuConfig?.isMainMenuMessage = isChecked
            }

            2131362175 -> {
                menuConfig?.isGoToPreviousMenuMessage = isChecked
            }

            2131362176 -> {
                menuConfig?.isResetMenuReply = isChecked
                // The stored flag and the visibility of the related input change together, so the
                // screen always reflects menuConfig. The same holds for the recyclerView in the
                // next case.
                if (isChecked) {
                    binding?.textInputLayout?.visibility = View.VISIBLE
                } else {
                    binding?.textInputLayout?.visibility = View.GONE
                }
            }

            2131362177 -> {
                menuConfig?.isSpecificTime = isChecked
                if (isChecked) {
                    binding?.recyclerView?.visibility = View.VISIBLE
                } else {
                    binding?.recyclerView?.visibility = View.GONE
                }
            }
        }
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (group.id) {
            2131362791 -> {
                menuConfig?.specificContactsOrGroupsCompareType =
                    group.indexOfChild(requireActivity().findViewById(checkedId))
            }

            2131362792 -> {
                menuConfig?.ignoreContactsOrGroupsCompareType =
                    group.indexOfChild(requireActivity().findViewById(checkedId))
            }

            2131362786 -> {
                menuConfig?.replyTo = group.indexOfChild(requireActivity().findViewById(checkedId))
            }

            2131362788 -> {
                menuConfig?.pauseMenuType = group.indexOfChild(requireActivity().findViewById(checkedId))
            }
        }
    }
    // endregion

    // region data binding
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutBinding {
        val root = inflater.inflate(2131558500, container, false)
        // missingId always holds the id of the lookup being tried, so when any lookup yields null
        // and the block exits, the exception below names that exact view.
        var missingId = 0
        // Each lookup records its id so a missing view can be reported
        run {
            missingId = 2131362105
            // The `as X?` cast lets a missing view become null. A view that exists with the wrong
            // type throws ClassCastException instead.
            val firstImageButton = com.bumptech.glide.e_2.s(missingId, root) as AppCompatImageButton? ?: return@run
            missingId = 2131362106
            val secondImageButton = com.bumptech.glide.e_2.s(missingId, root) as AppCompatImageButton? ?: return@run
            missingId = 2131362107
            val thirdImageButton = com.bumptech.glide.e_2.s(missingId, root) as AppCompatImageButton? ?: return@run
            missingId = 2131362151
            val cbWhatsAppBusiness = com.bumptech.glide.e_2.s(missingId, root) as MaterialCheckBox? ?: return@run
            missingId = 2131362152
            val cbGbWhatsApp = com.bumptech.glide.e_2.s(missingId, root) as MaterialCheckBox? ?: return@run
            missingId = 2131362153
            val cbGbWhatsApp3 = com.bumptech.glide.e_2.s(missingId, root) as MaterialCheckBox? ?: return@run
            missingId = 2131362154
            val cbWhatsApp = com.bumptech.glide.e_2.s(missingId, root) as MaterialCheckBox? ?: return@run
            missingId = 2131362172
            val cbGoToRootMenuMessage = com.bumptech.glide.e_2.s(missingId, root) as AppCompatCheckBox? ?: return@run
            missingId = 2131362173
            val cbHintMessage = com.bumptech.glide.e_2.s(missingId, root) as AppCompatCheckBox? ?: return@run
            missingId = 2131362174
            val cbMainMenuMessage = com.bumptech.glide.e_2.s(missingId, root) as AppCompatCheckBox? ?: return@run
            missingId = 2131362175
            val cbGoToPreviousMenuMessage = com.bumptech.glide.e_2.s(missingId, root) as AppCompatCheckBox? ?: return@run
            missingId = 2131362176
            val cbResetMenuReply = com.bumptech.glide.e_2.s(missingId, root) as AppCompatCheckBox? ?: return@run
            missingId = 2131362177
            val cbSpecificTime = com.bumptech.glide.e_2.s(missingId, root) as AppCompatCheckBox? ?: return@run
            missingId = 2131362318
            val firstEditText = com.bumptech.glide.e_2.s(missingId, root) as TextInputEditText? ?: return@run
            missingId = 2131362319
            val secondEditText = com.bumptech.glide.e_2.s(missingId, root) as TextInputEditText? ?: return@run
            missingId = 2131362331
            val thirdEditText = com.bumptech.glide.e_2.s(missingId, root) as TextInputEditText? ?: return@run
            missingId = 2131362332
            val fourthEditText = com.bumptech.glide.e_2.s(missingId, root) as TextInputEditText? ?: return@run
            missingId = 2131362335
            val fifthEditText = com.bumptech.glide.e_2.s(missingId, root) as TextInputEditText? ?: return@run
            missingId = 2131362336
            val sixthEditText = com.bumptech.glide.e_2.s(missingId, root) as TextInputEditText? ?: return@run
            missingId = 2131362339
            val seventhEditText = com.bumptech.glide.e_2.s(missingId, root) as TextInputEditText? ?: return@run
            missingId = 2131362342
            val eighthEditText = com.bumptech.glide.e_2.s(missingId, root) as TextInputEditText? ?: return@run
            missingId = 2131362348
            val ninthEditText = com.bumptech.glide.e_2.s(missingId, root) as TextInputEditText? ?: return@run
            missingId = 2131362351
            val tenthEditText = com.bumptech.glide.e_2.s(missingId, root) as TextInputEditText? ?: return@run
            missingId = 2131362463
            val fourthImageButton = com.bumptech.glide.e_2.s(missingId, root) as AppCompatImageButton? ?: return@run
            missingId = 2131362464
            val fifthImageButton = com.bumptech.glide.e_2.s(missingId, root) as AppCompatImageButton? ?: return@run
            missingId = 2131362551
            val actionLayout = com.bumptech.glide.e_2.s(missingId, root) as LinearLayout? ?: return@run
            missingId = 2131362547
            // The layout must contain these views even though the binding does not keep them. A
            // null here aborts binding just like a kept view would.
            com.bumptech.glide.e_2.s(missingId, root) as LinearLayout? ?: return@run
            missingId = 2131362562
            com.bumptech.glide.e_2.s(missingId, root) as MaterialTextView? ?: return@run
            missingId = 2131362602
            com.bumptech.glide.e_2.s(missingId, root) as Guideline? ?: return@run
            missingId = 2131362743
            com.bumptech.glide.e_2.s(missingId, root) as MaterialRadioButton? ?: return@run
            missingId = 2131362744
            com.bumptech.glide.e_2.s(missingId, root) as MaterialRadioButton? ?: return@run
            missingId = 2131362748
            com.bumptech.glide.e_2.s(missingId, root) as MaterialRadioButton? ?: return@run
            missingId = 2131362749
            com.bumptech.glide.e_2.s(missingId, root) as MaterialRadioButton? ?: return@run
            missingId = 2131362750
            com.bumptech.glide.e_2.s(missingId, root) as MaterialRadioButton? ?: return@run
            missingId = 2131362755
            com.bumptech.glide.e_2.s(missingId, root) as MaterialRadioButton? ?: return@run
            missingId = 2131362756
            com.bumptech.glide.e_2.s(missingId, root) as MaterialRadioButton? ?: return@run
            missingId = 2131362758
            com.bumptech.glide.e_2.s(missingId, root) as MaterialRadioButton? ?: return@run
            missingId = 2131362764
            com.bumptech.glide.e_2.s(missingId, root) as MaterialRadioButton? ?: return@run
            missingId = 2131362765
            com.bumptech.glide.e_2.s(missingId, root) as MaterialRadioButton? ?: return@run
            missingId = 2131362786
            val rgReplyTo = com.bumptech.glide.e_2.s(missingId, root) as RadioGroup? ?: return@run
            missingId = 2131362788
            val rgPauseReply = com.bumptech.glide.e_2.s(missingId, root) as RadioGroup? ?: return@run
            missingId = 2131362791
            val rgSpecificCompare = com.bumptech.glide.e_2.s(missingId, root) as RadioGroup? ?: return@run
            missingId = 2131362792
            val rgIgnoreSpecific = com.bumptech.glide.e_2.s(missingId, root) as RadioGroup? ?: return@run
            missingId = 2131362816
            val rootLayout = com.bumptech.glide.e_2.s(missingId, root) as AutoReplyConstraintLayout? ?: return@run
            missingId = 2131362848
            val recyclerView = com.bumptech.glide.e_2.s(missingId, root) as RecyclerView? ?: return@run
            missingId = 2131362855
            val floatingActionButton = com.bumptech.glide.e_2.s(missingId, root) as FloatingActionButton? ?: return@run
            missingId = 2131362868
            com.bumptech.glide.e_2.s(missingId, root) as NestedScrollView? ?: return@run
            missingId = 2131363001
            com.bumptech.glide.e_2.s(missingId, root) as TextInputLayout? ?: return@run
            missingId = 2131363002
            com.bumptech.glide.e_2.s(missingId, root) as TextInputLayout? ?: return@run
            missingId = 2131363015
            com.bumptech.glide.e_2.s(missingId, root) as TextInputLayout? ?: return@run
            missingId = 2131363016
            com.bumptech.glide.e_2.s(missingId, root) as TextInputLayout? ?: return@run
            missingId = 2131363018
            com.bumptech.glide.e_2.s(missingId, root) as TextInputLayout? ?: return@run
            missingId = 2131363019
            com.bumptech.glide.e_2.s(missingId, root) as TextInputLayout? ?: return@run
            missingId = 2131363022
            com.bumptech.glide.e_2.s(missingId, root) as TextInputLayout? ?: return@run
            missingId = 2131363025
            com.bumptech.glide.e_2.s(missingId, root) as TextInputLayout? ?: return@run
            missingId = 2131363028
            val textInputLayout = com.bumptech.glide.e_2.s(missingId, root) as TextInputLayout? ?: return@run
            missingId = 2131363030
            com.bumptech.glide.e_2.s(missingId, root) as TextInputLayout? ?: return@run
            missingId = 2131363128
            val textView = com.bumptech.glide.e_2.s(missingId, root) as MaterialTextView? ?: return@run
            // The root view must be a CoordinatorLayout or this cast throws. The arguments are
            // positional, so their order must match the binding constructor.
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
        // This line is reached only when the run block exits early, because a complete lookup
        // returns from the function above.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    // endregion

    // region override
    override fun observeViewModel() {
        val errorState = getViewModel().errorState
        val resultObserver = MenuConfigObserver(this, 0)
        // Observers are tied to the view lifecycle, so they are dropped when the view is destroyed
        // and are not stacked when the view is rebuilt.
        errorState.observe(viewLifecycleOwner, resultObserver)
        val loadingState = getViewModel().loadingState
        val loadingObserver = MenuConfigObserver(this, 1)
        loadingState.observe(viewLifecycleOwner, loadingObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = getViewModel()
        // The view model outlives the fragment, so a recreated fragment cancels the earlier load
        // before starting a new one. This leaves at most one collecting coroutine.
        viewModel.loadJob?.cancel(null)
        viewModel.loadJob = viewModel.viewModelScope.launch { viewModel.collectFlow() }
    }

    fun getViewModel(): SettingsViewModel {
        // Throws ClassCastException if the lazy provider yields anything other than a
        // SettingsViewModel.
        return viewModelLazy.value as SettingsViewModel
    }
    // endregion
}
