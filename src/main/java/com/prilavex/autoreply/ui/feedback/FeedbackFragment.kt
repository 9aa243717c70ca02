/*
 * Shows a feedback screen. createBinding inflates the feedback layout, checks by id that each
 * required child view exists, and wraps the root, the action button, the text input, the radio
 * group and a custom constraint layout in a FeedbackBinding. Only the button is wired, to a
 * ClickDispatcher created once with the fragment. The view and observer hooks are empty, so
 * nothing in this class reads the typed text or the chosen radio button.
 */
package com.prilavex.autoreply.ui.feedback

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.base.BaseFragment
import app.autoreply.callbacks.ClickDispatcher
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.prilavex.autoreply.R
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import databinding.FeedbackBinding
import app.util2.AppUtils
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

class FeedbackFragment : BaseFragment<FeedbackBinding>() {

    /**
     * Created once per fragment instance and reused as the button's listener each time
     * setupListeners runs; the integer is passed through to ClickDispatcher as shown.
     */
    private val clickListener = ClickDispatcher(this, 29)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_feedback, container, false)
        // Id of the view currently looked up, reported when it is missing
        var missingId = R.id.floating_action_button_0136
        // Each lookup stores its id in missingId before searching, so an early return@views leaves
        // missingId naming the view that was not found. The order of assignment and lookup must
        // therefore stay paired.
        run views@{
            val button = ViewBindings.findChildViewById(view, missingId) as FloatingActionButton? ?: return@views
            missingId = R.id.edit_text_input
            val text = ViewBindings.findChildViewById(view, missingId) as TextInputEditText? ?: return@views
            missingId = R.id.app_compat_radio_button_0255
            // The five radio buttons, the text input layout and the text view are only checked to
            // exist. Their results are discarded and they are not passed to the binding.
            ViewBindings.findChildViewById(view, missingId) as AppCompatRadioButton? ?: return@views
            missingId = R.id.app_compat_radio_button_0256
            ViewBindings.findChildViewById(view, missingId) as AppCompatRadioButton? ?: return@views
            missingId = R.id.app_compat_radio_button_0257
            ViewBindings.findChildViewById(view, missingId) as AppCompatRadioButton? ?: return@views
            missingId = R.id.app_compat_radio_button_0258
            ViewBindings.findChildViewById(view, missingId) as AppCompatRadioButton? ?: return@views
            missingId = R.id.app_compat_radio_button_0259
            ViewBindings.findChildViewById(view, missingId) as AppCompatRadioButton? ?: return@views
            missingId = R.id.radio_group
            val radioGroup = ViewBindings.findChildViewById(view, missingId) as RadioGroup? ?: return@views
            missingId = R.id.auto_reply_constraint_layout_03fd
            val layout = ViewBindings.findChildViewById(view, missingId) as AutoReplyConstraintLayout? ?: return@views
            missingId = R.id.text_input_layout_04da
            ViewBindings.findChildViewById(view, missingId) as TextInputLayout? ?: return@views
            missingId = R.id.app_compat_text_view_0509
            ViewBindings.findChildViewById(view, missingId) as AppCompatTextView? ?: return@views
            // This return leaves createBinding directly and skips the throw below. The cast
            // assumes the layout's top view is a ConstraintLayout; any other root fails with
            // ClassCastException, not the missing-view error.
            return FeedbackBinding(view as ConstraintLayout, button, text, radioGroup, layout)
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its
        // package:type/name form for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun setupToolbarTitle() {
        AppUtils.setToolbarTitle(fragment = this, title = getString(R.string.feedback), isBackVisible = true)
    }

    override fun setupViews() {

    }

    override fun setupListeners() {
        // The ?. chain skips attaching the listener when the binding is null.
        binding?.button?.setOnClickListener(clickListener)
    }

    override fun setupObservers() {

    }
}
