/*
 * Builds the binding for a form with two text inputs, three check boxes, a seek bar with a numeric
 * label and four buttons, wires their listeners, and puts every field back to a default state.
 * createBinding checks nineteen child views in a fixed order and hands fifteen of them plus the
 * root to ToggleViewState. setListeners and resetViews reach those views only through the nullable
 * binding, so both do nothing while no binding is present. setupViews calls resetViews, so each
 * new view starts empty and unchecked, with the bar at 100 and the group hidden.
 */
package com.prilavex.autoreply.ui.repeattext

import app.autoreply.adapters.CompoundCheckListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.ui.base.BaseFragment
import binding.LayoutBinding
import app.autoreply.callbacks.ClickDispatcher
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.prilavex.autoreply.R
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import databinding.ToggleViewState
import repeatcallbacks.RepeatSeekBarListener
import app.util2.AppUtils
import androidx.viewbinding.ViewBindings

class RepeatTextFragment : BaseFragment<ToggleViewState>() {
    /**
     * Built once per fragment instance; all four buttons share this single object.
     */
    val clickListener = ClickDispatcher(this, 8)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutBinding {
        val view = inflater.inflate(
            R.layout.repeat_text_fragment,
            container,
            false
        )
        // Every required child is looked up; the first missing one is reported by its ID.
        var missingId = R.id.material_button_0120
        // The checks run in this exact order, and missingId is updated right before each one. A
        // failed lookup is therefore reported under the ID of the view that was just missing, not
        // a later one. For example, if the first check box is absent, missingId holds
        // first_check_box when the chain falls through to the throw.
        val secondButton = ViewBindings.findChildViewById(view, R.id.material_button_0120) as MaterialButton?
        if (secondButton != null) {
            missingId = R.id.material_button_012b
            val firstButton = ViewBindings.findChildViewById(view, R.id.material_button_012b) as MaterialButton?
            if (firstButton != null) {
                missingId = R.id.first_check_box
                val firstCheckBox = ViewBindings.findChildViewById(view, R.id.first_check_box) as AppCompatCheckBox?
                if (firstCheckBox != null) {
                    missingId = R.id.second_check_box
                    val secondCheckBox = ViewBindings.findChildViewById(view, R.id.second_check_box) as AppCompatCheckBox?
                    if (secondCheckBox != null) {
                        missingId = R.id.third_check_box
                        val thirdCheckBox = ViewBindings.findChildViewById(view, R.id.third_check_box) as AppCompatCheckBox?
                        if (thirdCheckBox != null) {
                            missingId = R.id.text_input_edit_text_0225
                            val firstEditText = ViewBindings.findChildViewById(view, R.id.text_input_edit_text_0225) as TextInputEditText?
                            if (firstEditText != null) {
                                missingId = R.id.text_input_edit_text_0234
                                val secondEditText = ViewBindings.findChildViewById(view, R.id.text_input_edit_text_0234) as TextInputEditText?
                                if (secondEditText != null) {
                                    missingId = R.id.group_027a
                                    val group = ViewBindings.findChildViewById(view, R.id.group_027a) as Group?
                                    if (group != null) {
                                        missingId = R.id.app_compat_image_button_0298
                                        val thirdButton = ViewBindings.findChildViewById(view, R.id.app_compat_image_button_0298) as AppCompatImageButton?
                                        if (thirdButton != null) {
                                            missingId = R.id.app_compat_image_button_029d
                                            val fourthButton = ViewBindings.findChildViewById(view, R.id.app_compat_image_button_029d) as AppCompatImageButton?
                                            if (fourthButton != null) {
                                                missingId = R.id.auto_reply_constraint_layout_0403
                                                val layout = ViewBindings.findChildViewById(view, R.id.auto_reply_constraint_layout_0403) as AutoReplyConstraintLayout?
                                                if (layout != null) {
                                                    missingId = R.id.app_compat_seek_bar_042b
                                                    val bar = ViewBindings.findChildViewById(view, R.id.app_compat_seek_bar_042b) as AppCompatSeekBar?
                                                    if (bar != null) {
                                                        missingId = R.id.text_input_layout_04d0
                                                        val inputLayout = ViewBindings.findChildViewById(view, R.id.text_input_layout_04d0) as TextInputLayout?
                                                        if (inputLayout != null) {
                                                            missingId = R.id.text_input_layout_04dc
                                                            // This input layout is only checked, not kept. The
                                                            // same holds for the text views with IDs ending
                                                            // 0512, 0532 and 0533 further down. Removing any of
                                                            // them from the layout still makes createBinding
                                                            // throw.
                                                            if (ViewBindings.findChildViewById(view, R.id.text_input_layout_04dc) as TextInputLayout? != null) {
                                                                missingId = R.id.first_text_view
                                                                val firstTextView = ViewBindings.findChildViewById(view, R.id.first_text_view) as MaterialTextView?
                                                                if (firstTextView != null) {
                                                                    missingId = R.id.material_text_view_0512
                                                                    if (ViewBindings.findChildViewById(view, R.id.material_text_view_0512) as MaterialTextView? != null) {
                                                                        missingId = R.id.second_text_view
                                                                        val secondTextView = ViewBindings.findChildViewById(view, R.id.second_text_view) as MaterialTextView?
                                                                        if (secondTextView != null) {
                                                                            missingId = R.id.material_text_view_0532
                                                                            if (ViewBindings.findChildViewById(view, R.id.material_text_view_0532) as MaterialTextView? != null) {
                                                                                missingId = R.id.material_text_view_0533
                                                                                if (ViewBindings.findChildViewById(view, R.id.material_text_view_0533) as MaterialTextView? != null) {
                                                                                    // Arguments are positional, and many share a type:
                                                                                    // three check boxes, two edit texts, two image
                                                                                    // buttons and two text views. Swapping two of them
                                                                                    // still compiles but wires the wrong view to the
                                                                                    // wrong field. The root must be a CoordinatorLayout
                                                                                    // or the cast throws ClassCastException.
                                                                                    return ToggleViewState(
                                                                                        view as CoordinatorLayout,
                                                                                        secondButton,
                                                                                        firstButton,
                                                                                        firstCheckBox,
                                                                                        secondCheckBox,
                                                                                        thirdCheckBox,
                                                                                        firstEditText,
                                                                                        secondEditText,
                                                                                        group,
                                                                                        thirdButton,
                                                                                        fourthButton,
                                                                                        layout,
                                                                                        bar,
                                                                                        inputLayout,
                                                                                        firstTextView,
                                                                                        secondTextView
                                                                                    )
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the exception message carries the full
        // resource name of that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupToolbar() {
        val title = getString(R.string.tab_text_text)
        // Passes true as the last argument, the same value NotWorkingFragment passes.
        AppUtils.setToolbarTitle(this, title, true)
    }

    override fun setListeners() {
        // All four buttons get the same clickListener instance, so one ClickDispatcher receives
        // every tap from them.
        binding?.firstButton?.setOnClickListener(clickListener)
        binding?.secondButton?.setOnClickListener(clickListener)
        binding?.thirdButton?.setOnClickListener(clickListener)
        binding?.fourthButton?.setOnClickListener(clickListener)
        // A new RepeatSeekBarListener is made on each call. A SeekBar holds only one such
        // listener, so this replaces any listener the bar already had.
        binding?.bar?.setOnSeekBarChangeListener(
            RepeatSeekBarListener(
                this
            )
        )
        // Only the second check box gets a change listener here; this fragment sets none on the
        // first or third. As with the seek bar, calling this again replaces the earlier listener
        // rather than adding a second one.
        binding?.secondCheckBox?.setOnCheckedChangeListener(
            CompoundCheckListener(
                this,
                2
            )
        )
    }

    override fun setObservers() {
    }

    override fun setupViews() {
        // Delegates to resetViews, so a new view starts from the same defaults that a later call
        // to resetViews restores.
        resetViews()
    }

    /**
     * Puts every input back to its default. Each line is guarded by binding?, so calling this
     * while no binding exists changes nothing and does not throw.
     */
    fun resetViews() {
        binding?.secondEditText?.setText("")
        // Progress and label are both set to 100 here, so the two agree at once. This method sets
        // the label directly; it is not read from the bar.
        binding?.bar?.progress = 100
        binding?.secondTextView?.text = "100"
        binding?.thirdCheckBox?.isChecked = false
        binding?.firstCheckBox?.isChecked = false
        // If the second box was checked and the listener from setListeners is attached, unchecking
        // it here fires that CompoundCheckListener. CompoundButton notifies its listener on any
        // change of checked state, including changes made in code.
        binding?.secondCheckBox?.isChecked = false
        binding?.firstEditText?.setText("")
        binding?.firstTextView?.text = ""
        // GONE hides every view the Group references and takes them out of layout, not just a
        // single child.
        binding?.group?.visibility = View.GONE
    }
}
