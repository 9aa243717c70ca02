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
import com.bumptech.glide.e_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.prilavex.autoreply.R
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import databinding.ToggleViewState
import repeatcallbacks.RepeatSeekBarListener
import app.util2.AppUtils

/**
 * The binding keeps the root and fifteen children. Four more children are checked for presence but
 * not stored.
 */
class RepeatTextFragment : BaseFragment<ToggleViewState>() {
    val clickListener = ClickDispatcher(this, 8)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutBinding {
        val view = inflater.inflate(
            R.layout.repeat_text_fragment,
            container,
            false
        )
        // Every required child is looked up; the first missing one is reported by its ID.
        var missingId = 2131362080
        // The lookups run in a fixed order, and each failure leaves missingId on that view. Moving
        // a lookup changes which view a broken layout reports.
        val secondButton = e_2.s(2131362080, view) as MaterialButton?
        if (secondButton != null) {
            missingId = 2131362091
            val firstButton = e_2.s(2131362091, view) as MaterialButton?
            if (firstButton != null) {
                missingId = 2131362181
                val firstCheckBox = e_2.s(2131362181, view) as AppCompatCheckBox?
                if (firstCheckBox != null) {
                    missingId = 2131362182
                    val secondCheckBox = e_2.s(2131362182, view) as AppCompatCheckBox?
                    if (secondCheckBox != null) {
                        missingId = 2131362183
                        val thirdCheckBox = e_2.s(2131362183, view) as AppCompatCheckBox?
                        if (thirdCheckBox != null) {
                            missingId = 2131362341
                            val firstEditText = e_2.s(2131362341, view) as TextInputEditText?
                            if (firstEditText != null) {
                                missingId = 2131362356
                                val secondEditText = e_2.s(2131362356, view) as TextInputEditText?
                                if (secondEditText != null) {
                                    missingId = 2131362426
                                    val group = e_2.s(2131362426, view) as Group?
                                    if (group != null) {
                                        missingId = 2131362456
                                        val thirdButton = e_2.s(2131362456, view) as AppCompatImageButton?
                                        if (thirdButton != null) {
                                            missingId = 2131362461
                                            val fourthButton = e_2.s(2131362461, view) as AppCompatImageButton?
                                            if (fourthButton != null) {
                                                missingId = 2131362819
                                                val layout = e_2.s(2131362819, view) as AutoReplyConstraintLayout?
                                                if (layout != null) {
                                                    missingId = 2131362859
                                                    val bar = e_2.s(2131362859, view) as AppCompatSeekBar?
                                                    if (bar != null) {
                                                        missingId = 2131363024
                                                        val inputLayout = e_2.s(2131363024, view) as TextInputLayout?
                                                        if (inputLayout != null) {
                                                            missingId = 2131363036
                                                            // This view is only checked for presence and is not
                                                            // passed to the binding.
                                                            if (e_2.s(2131363036, view) as TextInputLayout? != null) {
                                                                missingId = 2131363089
                                                                val firstTextView = e_2.s(2131363089, view) as MaterialTextView?
                                                                if (firstTextView != null) {
                                                                    missingId = 2131363090
                                                                    // This view is only checked for presence and is not
                                                                    // stored.
                                                                    if (e_2.s(2131363090, view) as MaterialTextView? != null) {
                                                                        missingId = 2131363121
                                                                        val secondTextView = e_2.s(2131363121, view) as MaterialTextView?
                                                                        if (secondTextView != null) {
                                                                            missingId = 2131363122
                                                                            // This view is only checked for presence and is not
                                                                            // stored.
                                                                            if (e_2.s(2131363122, view) as MaterialTextView? != null) {
                                                                                missingId = 2131363123
                                                                                if (e_2.s(2131363123, view) as MaterialTextView? != null) {
                                                                                    // The arguments follow lookup order, and the
                                                                                    // presence-only views add nothing. The root must be
                                                                                    // a CoordinatorLayout, or the cast throws
                                                                                    // ClassCastException.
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
        // The message carries the resource name for missingId, so it identifies exactly one view:
        // the first one not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupToolbar() {
        val title = getString(R.string.tab_text_text)
        AppUtils.setToolbarTitle(this, title, true)
    }

    override fun setListeners() {
        binding?.firstButton?.setOnClickListener(clickListener)
        binding?.secondButton?.setOnClickListener(clickListener)
        binding?.thirdButton?.setOnClickListener(clickListener)
        binding?.fourthButton?.setOnClickListener(clickListener)
        // The same fragment instance is handed to the seek bar listener, so its callbacks act on
        // this fragment's views.
        binding?.bar?.setOnSeekBarChangeListener(
            RepeatSeekBarListener(
                this
            )
        )
        // Only secondCheckBox gets a checked-change listener. firstCheckBox and thirdCheckBox have
        // none here.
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
        // Each view setup starts the form from the defaults in resetViews, not from the last
        // entered values.
        resetViews()
    }

    /**
     * These are the defaults: both edit texts empty, all three boxes unchecked, firstTextView
     * blank, and the group hidden. The bar is at 100, and its label shows the same number.
     */
    fun resetViews() {
        binding?.secondEditText?.setText("")
        // Changing progress notifies the seek bar listener with fromUser false, if that listener
        // is already attached. A call that leaves progress at 100 notifies nothing.
        binding?.bar?.progress = 100
        // This is kept equal to the bar's progress above. Change both values together.
        binding?.secondTextView?.text = "100"
        binding?.thirdCheckBox?.isChecked = false
        binding?.firstCheckBox?.isChecked = false
        // Unchecking fires CompoundCheckListener only if the box was checked and the listener is
        // already attached.
        binding?.secondCheckBox?.isChecked = false
        binding?.firstEditText?.setText("")
        binding?.firstTextView?.text = ""
        // GONE hides every view the group references, and they take no layout space.
        binding?.group?.visibility = View.GONE
    }
}
