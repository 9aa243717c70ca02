package app.ui.rules

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import com.prilavex.autoreply.R
import com.prilavex.autoreply.widgets.SocialEditText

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
            val editText = view.findViewById<SocialEditText?>(R.id.et_value)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.et_value))
            val icon = view.findViewById<AppCompatImageView?>(R.id.iv_action)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_action))
            return EditTextRowBinding(view as RelativeLayout, editText, icon)
        }
    }
}
