/*
 * Collects the settings of a contact-picker launch in mutable properties; start turns them into an
 * Intent for ContactPickerActivity and launches it for a result from the fragment or the activity.
 */
package pickers

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.contacts.ContactPickerActivity

/**
 * Opens the contact picker for a result: the picked contacts come back as an ArrayList of
 * [PickerItem] under "extra_result_selection". Set [activity] (or build with a fragment), the look
 * ([themeResId], [accentColor], [darkBackground], [darkToolbar], [title]) and the choice mode, then
 * [start] with the request code the result returns with.
 */
class PickerBuilder() {

    /**
     * A fragment set here takes precedence in start: its activity hosts the Intent, and the
     * fragment receives the result.
     */
    constructor(fragment: Fragment) : this() {
        this.fragment = fragment
    }

    var activity: Activity? = null
    var fragment: Fragment? = null
    var themeResId: Int = 0
    /** 2 or 3: several contacts may be picked; 1: one. */
    var selectionMode: Int = 2
    var multiple: Boolean = true
    /** Contacts shown as already picked. */
    var selectedItems: ArrayList<PickerItem> = ArrayList()
    var accentColor: Int = 0
    var darkBackground: Boolean = false
    var darkToolbar: Boolean = false
    var title: String? = null

    fun start(requestCode: Int) {
        // If neither the fragment's activity nor activity is available, start returns without
        // launching anything.
        val host = fragment?.activity ?: activity ?: return
        // Several picks are allowed only when multiple is true and selectionMode is not 1, so mode
        // 1 gives false even with multiple true.
        val intent = Intent(host, ContactPickerActivity::class.java)
            .putExtra(ContactPickerActivity.EXTRA_TITLE, title)
            .putExtra(ContactPickerActivity.EXTRA_MULTIPLE, multiple && selectionMode != 1)
            .putExtra(ContactPickerActivity.EXTRA_THEME, themeResId)
            .putParcelableArrayListExtra(ContactPickerActivity.EXTRA_SELECTED, selectedItems)
        @Suppress("DEPRECATION")
        if (fragment != null) fragment!!.startActivityForResult(intent, requestCode)
        else host.startActivityForResult(intent, requestCode)
    }
}
