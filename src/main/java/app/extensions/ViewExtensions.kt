package app.extensions

import android.view.View
import app.util2.AppUtils

/** Closes the soft keyboard opened for this view. */
fun View.hideKeyboard() = AppUtils.hideKeyboard(this)
