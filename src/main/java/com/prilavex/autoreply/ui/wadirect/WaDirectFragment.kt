package com.prilavex.autoreply.ui.wadirect

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseFragment
import app.autoreply.callbacks.ClickDispatcher
import com.bumptech.glide.e_2
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import com.prilavex.autoreply.R
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import databinding.WaDirectBinding
import app.util2.AppUtils

/**
 * The fab is the only view given a listener here. onPrepare and onDataReady load nothing.
 */
class WaDirectFragment : BaseFragment<WaDirectBinding>() {
    /**
     * Eleven views must exist, checked in this order, though only six are kept in the binding. A
     * missing one stops the chain and is reported by name below.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558516, container, false)
        // Tracks the view that is looked up, so a missing one can be reported
        var missingId = 2131362095
        val fab = e_2.s(2131362095, view) as FloatingActionButton?
        if (fab != null) {
            missingId = 2131362155
            val countryCodePicker = e_2.s(2131362155, view) as CountryCodePicker?
            if (countryCodePicker != null) {
                missingId = 2131362338
                val textEditText = e_2.s(2131362338, view) as TextInputEditText?
                if (textEditText != null) {
                    missingId = 2131362340
                    val messageEditText = e_2.s(2131362340, view) as TextInputEditText?
                    if (messageEditText != null) {
                        missingId = 2131362767
                        if ((e_2.s(2131362767, view) as MaterialRadioButton?) != null) {
                            missingId = 2131362770
                            val radioButton = e_2.s(2131362770, view) as MaterialRadioButton?
                            if (radioButton != null) {
                                missingId = 2131362794
                                if ((e_2.s(2131362794, view) as RadioGroup?) != null) {
                                    missingId = 2131362829
                                    val autoReplyLayout = e_2.s(2131362829, view) as AutoReplyConstraintLayout?
                                    if (autoReplyLayout != null) {
                                        missingId = 2131363023
                                        if ((e_2.s(2131363023, view) as TextInputLayout?) != null) {
                                            missingId = 2131363034
                                            if ((e_2.s(2131363034, view) as TextInputLayout?) != null) {
                                                missingId = 2131363080
                                                if ((e_2.s(2131363080, view) as AppCompatTextView?) != null) {
                                                    // The root must be a ConstraintLayout; any other
                                                    // root type throws ClassCastException here.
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
        // missingId names the first view that came back null, not every missing one.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupToolbar() {
        AppUtils.setToolbarTitle(this, getString(R.string.send_using_whatsapp), true)
    }

    override fun setupListeners() {
        // No other view is wired here, so inputs act only through the fab's dispatcher.
        binding?.fab?.setOnClickListener(clickListener)
    }

    override fun onPrepare() {
    }

    override fun onDataReady() {
    }

    /**
     * Initialised at construction, so it exists before setupListeners attaches it.
     */
    private val clickListener = ClickDispatcher(this, 20)
}
