/*
 * Holds the direct-message screen's views: a country code picker, the number and message fields, a
 * radio button, the send button and an inner content layout. All are kept exactly as passed to the
 * constructor.
 */
package databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import binding.Binding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText
import com.hbb20.CountryCodePicker
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout

/**
 * fragment_wa_direct: country code, number, message and send.
 */
class WaDirectBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val fab: FloatingActionButton,
    @JvmField val countryCodePicker: CountryCodePicker,
    @JvmField val textEditText: TextInputEditText,
    @JvmField val messageEditText: TextInputEditText,
    @JvmField val radioButton: MaterialRadioButton,
    @JvmField val autoReplyLayout: AutoReplyConstraintLayout
) : ViewBinding, Binding {

    /**
     * Returns the ConstraintLayout root, not the inner AutoReplyConstraintLayout.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
