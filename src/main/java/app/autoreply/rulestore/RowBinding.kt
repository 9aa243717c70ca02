package app.autoreply.rulestore

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Views of a two-view list row: [root], [firstView] and [secondView]. Kind 3 is the plain text row
 * (root twice, the text), kind 4 the sent test message (its text and time).
 */
class RowBinding(
    @JvmField val root: View,
    @JvmField val firstView: View,
    @JvmField val secondView: View,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): View = root
}
