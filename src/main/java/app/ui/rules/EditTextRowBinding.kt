/*
 * Holds the three views of one editable text row and creates them from R.layout.adapter_edit_text.
 * The layout's root must be a RelativeLayout, since inflate casts it. It is inflated with
 * attachToRoot false, so the RecyclerView attaches it itself.
 */
package app.ui.rules

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import com.prilavex.autoreply.R
import com.prilavex.autoreply.widgets.SocialEditText
import databinding.requireView

/** Views of one editable text row (R.layout.adapter_edit_text). */
class EditTextRowBinding(
    @JvmField val rowLayout: RelativeLayout,
    @JvmField val edtReplyMessage: SocialEditText,
    @JvmField val actionIcon: AppCompatImageView
) : ViewBinding {

    override fun getRoot(): RelativeLayout = rowLayout

    companion object {
        @JvmStatic
        fun inflate(parent: ViewGroup): EditTextRowBinding {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_edit_text, parent, false)
            return EditTextRowBinding(view as RelativeLayout, requireView(view, R.id.et_value), requireView(view, R.id.iv_action))
        }
    }
}
