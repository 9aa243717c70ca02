package com.prilavex.autoreply.ui.notworking

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.base.BaseFragment
import binding.LayoutBinding
import app.autoreply.callbacks.ClickDispatcher
import com.bumptech.glide.e_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.prilavex.autoreply.R
import databinding.NavControllerHolder
import app.util2.AppUtils

/**
 * Only the root and the first button are stored in the binding. The other lookups just check that
 * those views exist.
 */
class NotWorkingFragment : BaseFragment<NavControllerHolder>() {
    val clickListener = ClickDispatcher(this, 7)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutBinding {
        val view = inflater.inflate(
            R.layout.not_working_fragment,
            container,
            false
        )
        // Every required child is looked up; the first missing one is reported by its ID.
        var missingId = 2131362087
        val button = e_2.s(2131362087, view) as MaterialButton?
        if (button != null) {
            missingId = 2131362505
            if (e_2.s(2131362505, view) as AppCompatImageView? != null) {
                missingId = 2131362546
                if (e_2.s(2131362546, view) as LinearLayoutCompat? != null) {
                    missingId = 2131363079
                    if (e_2.s(2131363079, view) as MaterialTextView? != null) {
                        missingId = 2131363082
                        if (e_2.s(2131363082, view) as MaterialTextView? != null) {
                            // The root is cast to ConstraintLayout. Any other root type throws
                            // ClassCastException here instead of the missing-view error.
                            return NavControllerHolder(view as ConstraintLayout, button)
                        }
                    }
                }
            }
        }
        // missingId is set just before each lookup, so it names the first absent view rather than
        // the last one tried.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupToolbar() {
        val title = getString(R.string.uptodate_tab_provide)
        AppUtils.setToolbarTitle(this, title, true)
    }

    override fun setListeners() {
        // If there is no binding, nothing is attached and no error is raised.
        binding?.button?.setOnClickListener(clickListener)
    }

    override fun setObservers() {
    }

    override fun setupViews() {
    }
}
