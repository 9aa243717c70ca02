/*
 * Builds the view binding for a static screen, sets its toolbar title and sends taps on its single
 * button to a ClickDispatcher. createBinding inflates the layout, checks that five child views
 * exist and keeps only the root and the button in NavControllerHolder. setListeners then reaches
 * that button through the nullable binding, so it does nothing while no binding is present.
 */
package com.prilavex.autoreply.ui.notworking

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.base.BaseFragment
import binding.LayoutBinding
import app.autoreply.callbacks.ClickDispatcher
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.prilavex.autoreply.R
import databinding.NavControllerHolder
import app.util2.AppUtils
import androidx.viewbinding.ViewBindings

class NotWorkingFragment : BaseFragment<NavControllerHolder>() {
    /**
     * Created once per fragment instance, so every call to setListeners attaches this same
     * dispatcher object.
     */
    val clickListener = ClickDispatcher(this, 7)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutBinding {
        val view = inflater.inflate(
            R.layout.not_working_fragment,
            container,
            false
        )
        // Every required child is looked up; the first missing one is reported by its ID.
        var missingId = R.id.material_button_0127
        val button = ViewBindings.findChildViewById(view, R.id.material_button_0127) as MaterialButton?
        if (button != null) {
            // Each step records the ID it is about to check before looking it up, so a null result
            // leaves missingId naming exactly that view. For example, a layout without the image
            // view ends the chain with missingId set to app_compat_image_view_02c9.
            missingId = R.id.app_compat_image_view_02c9
            if (ViewBindings.findChildViewById(view, R.id.app_compat_image_view_02c9) as AppCompatImageView? != null) {
                missingId = R.id.linear_layout_compat_02f2
                if (ViewBindings.findChildViewById(view, R.id.linear_layout_compat_02f2) as LinearLayoutCompat? != null) {
                    missingId = R.id.material_text_view_0507
                    if (ViewBindings.findChildViewById(view, R.id.material_text_view_0507) as MaterialTextView? != null) {
                        missingId = R.id.material_text_view_050a
                        if (ViewBindings.findChildViewById(view, R.id.material_text_view_050a) as MaterialTextView? != null) {
                            // Only the button is kept; the other four lookups exist just to fail
                            // early on a broken layout. The cast needs a ConstraintLayout root or
                            // it throws ClassCastException.
                            return NavControllerHolder(view as ConstraintLayout, button)
                        }
                    }
                }
            }
        }
        // Turns the numeric ID into its full package:type/entry name, so the message points at the
        // missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupToolbar() {
        val title = getString(R.string.uptodate_tab_provide)
        AppUtils.setToolbarTitle(this, title, true)
    }

    override fun setListeners() {
        binding?.button?.setOnClickListener(clickListener)
    }

    override fun setObservers() {
    }

    override fun setupViews() {
    }
}
