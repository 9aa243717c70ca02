/*
 * Binding for a LinearLayout row holding one Chip, with an int flags value stored alongside the
 * views.
 */
package layouts

import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.chip.Chip

/**
 * item_chip: one chip of an editable list.
 */
class SingleViewLayout(
    @JvmField val flags: Int,
    @JvmField val layout: LinearLayout,
    @JvmField val chip: Chip
) : ViewBinding {

    override fun getRoot(): LinearLayout = layout
}
