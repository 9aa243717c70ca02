/*
 * Binding for a row inside a RelativeLayout that holds two text inputs and a delete icon.
 */
package layouts

import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import com.prilavex.autoreply.widgets.SocialEditText

/**
 * adapter_edit_value: a key/value pair with its delete button.
 */
class EditValueLayout(
    @JvmField val layout: RelativeLayout,
    @JvmField val etOld: SocialEditText,
    @JvmField val etNew: SocialEditText,
    @JvmField val btnDelete: AppCompatImageView
) : ViewBinding {
    /**
     * firstInput and secondInput are the same objects as etOld and etNew, set once at
     * construction.
     */
    @JvmField val firstInput = etOld
    @JvmField val secondInput = etNew

    override fun getRoot(): RelativeLayout = layout
}
