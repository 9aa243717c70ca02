/*
 * Holds a form with a country code picker, two text inputs and a radio button, plus a floating
 * button whose clicks go to a ClickDispatcher. createBinding inflates fragment_wa_direct, verifies
 * each required view in turn and wraps the kept ones in a WaDirectBinding rooted at a
 * ConstraintLayout. setupToolbar sets the send_using_whatsapp title. setupListeners wires only the
 * floating button, and onPrepare and onDataReady do nothing.
 */
package com.prilavex.autoreply.ui.wadirect

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseFragment
import app.autoreply.callbacks.ClickDispatcher
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import com.prilavex.autoreply.R
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import databinding.WaDirectBinding
import app.util2.AppUtils
import androidx.viewbinding.ViewBindings

class WaDirectFragment : BaseFragment<WaDirectBinding>() {
    /**
     * Each lookup first stores its ID in missingId, so an absent view is named in the exception.
     * For example, if edit_text_input is missing, fab and countryCodePicker are found, missingId
     * becomes R.id.edit_text_input, and control falls through to the throw. A view that exists
     * with the wrong type throws ClassCastException from the nullable cast instead.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_wa_direct, container, false)
        // Tracks the view that is looked up, so a missing one can be reported
        var missingId = R.id.test_reply_button
        val fab = ViewBindings.findChildViewById(view, R.id.test_reply_button) as FloatingActionButton?
        if (fab != null) {
            missingId = R.id.country_code_picker
            val countryCodePicker = ViewBindings.findChildViewById(view, R.id.country_code_picker) as CountryCodePicker?
            if (countryCodePicker != null) {
                missingId = R.id.edit_text_input
                val textEditText = ViewBindings.findChildViewById(view, R.id.edit_text_input) as TextInputEditText?
                if (textEditText != null) {
                    missingId = R.id.message_edit_text
                    val messageEditText = ViewBindings.findChildViewById(view, R.id.message_edit_text) as TextInputEditText?
                    if (messageEditText != null) {
                        // This radio button, the rg_send_mode group and the two text input layouts
                        // must exist but are not kept; only radio_button and the edit texts reach
                        // the binding.
                        missingId = R.id.material_radio_button_03cf
                        if ((ViewBindings.findChildViewById(view, R.id.material_radio_button_03cf) as MaterialRadioButton?) != null) {
                            missingId = R.id.radio_button
                            val radioButton = ViewBindings.findChildViewById(view, R.id.radio_button) as MaterialRadioButton?
                            if (radioButton != null) {
                                missingId = R.id.rg_send_mode
                                if ((ViewBindings.findChildViewById(view, R.id.rg_send_mode) as RadioGroup?) != null) {
                                    missingId = R.id.auto_reply_constraint_layout_040d
                                    val autoReplyLayout = ViewBindings.findChildViewById(view, R.id.auto_reply_constraint_layout_040d) as AutoReplyConstraintLayout?
                                    if (autoReplyLayout != null) {
                                        missingId = R.id.text_input_layout_04cf
                                        if ((ViewBindings.findChildViewById(view, R.id.text_input_layout_04cf) as TextInputLayout?) != null) {
                                            missingId = R.id.text_input_layout_04da
                                            if ((ViewBindings.findChildViewById(view, R.id.text_input_layout_04da) as TextInputLayout?) != null) {
                                                missingId = R.id.app_compat_text_view_0508
                                                if ((ViewBindings.findChildViewById(view, R.id.app_compat_text_view_0508) as AppCompatTextView?) != null) {
                                                    // The root is cast to ConstraintLayout, so changing
                                                    // the layout's root type breaks this cast.
                                                    return WaDirectBinding(
                                                        view as ConstraintLayout, fab, countryCodePicker,
                                                        textEditText, messageEditText, radioButton, autoReplyLayout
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
        // Reached only when a lookup returned null, and missingId then names that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupToolbar() {
        AppUtils.setToolbarTitle(this, getString(R.string.send_using_whatsapp), true)
    }

    override fun setupListeners() {
        // The fab field holds the view with ID test_reply_button. Its clicks are the only input
        // this fragment wires up itself.
        binding?.fab?.setOnClickListener(clickListener)
    }

    override fun onPrepare() {
    }

    override fun onDataReady() {
    }

    /**
     * Built once with the fragment; the same instance serves every click on the button.
     */
    private val clickListener = ClickDispatcher(this, 20)
}
