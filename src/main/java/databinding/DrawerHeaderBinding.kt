/*
 * Keeps references to the toolbar content views. The numbered constructor names get readable
 * second names below, each pointing to the same view, so state set through one name shows through
 * the other.
 */
package databinding

import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import binding.Binding

/**
 * Toolbar content of activity_main (include): back, menu and two action buttons, the "remove ads" row, the on/off switch and the title.
 */
class DrawerHeaderBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val firstButton: AppCompatImageButton,
    @JvmField val secondButton: AppCompatImageButton,
    @JvmField val thirdButton: AppCompatImageButton,
    @JvmField val fourthButton: AppCompatImageButton,
    @JvmField val billingLayout: RelativeLayout,
    @JvmField val enableSwitch: SwitchCompat,
    @JvmField val titleView: AppCompatTextView,
    @JvmField val flags: Int
) : ViewBinding, Binding {
    @JvmField val titleText = titleView
    /**
     * backButton, menuButton, actionButton1 and actionButton2 take the first through fourth image
     * buttons in that order. Reordering constructor arguments silently changes which view each
     * name reaches.
     */
    @JvmField val backButton = firstButton
    @JvmField val menuButton = secondButton
    @JvmField val actionButton1 = thirdButton
    @JvmField val actionButton2 = fourthButton
    @JvmField val switchView = enableSwitch
    @JvmField val containerLayout = billingLayout

    override fun getRoot(): ConstraintLayout = rootView
}
