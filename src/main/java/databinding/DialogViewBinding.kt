/*
 * Holds the terms dialog's scroll root, its accept button and check box, plus an Int flags value
 * passed through unchanged.
 */
package databinding

import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.viewbinding.ViewBinding
import binding.Binding
import com.google.android.material.button.MaterialButton

/**
 * dialog_terms: the terms text with the accept check box and button.
 */
class DialogViewBinding(
    @JvmField val rootView: ScrollView,
    @JvmField val flags: Int,
    @JvmField val acceptTerms: MaterialButton,
    @JvmField val isAcceptTerms: AppCompatCheckBox
) : ViewBinding, Binding {
    /**
     * agreeCheckBox is the same check box as isAcceptTerms.
     */
    @JvmField val agreeCheckBox = isAcceptTerms

    override fun getRoot(): ScrollView = rootView
}
