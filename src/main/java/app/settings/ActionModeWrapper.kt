/*
 * RecyclerView holder for a colour swatch, sending taps to the adapter's callback.
 */
package app.settings

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.autoreply.rulestore.ActionModeCallbackWrapper

/**
 * A colour swatch of the themes list: the swatch (tagged with its position) hands its tap to the
 * adapter's listener.
 */
class ActionModeWrapper(@JvmField val adapter: ColorSwatchAdapter, @JvmField val binding: ActionModeCallbackWrapper) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Set once per holder rather than per bind, so reused holders keep the listener. The cast
     * throws if binding.context is not a View.
     */
    init {
        (binding.context as View).setOnClickListener(adapter.callback)
    }
}
