package app.ui.analytics

import androidx.lifecycle.ViewModelStoreOwner

/** Supplies the owner whose store holds a screen's view model. */
class ViewModelInitializer(@JvmField val owner: ViewModelStoreOwner)
