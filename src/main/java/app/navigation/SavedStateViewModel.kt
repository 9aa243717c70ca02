package app.navigation

import androidx.lifecycle.S_2
import androidx.lifecycle.b0_2

/**
 * Holds the handle it is given as a read-only property.
 */
class SavedStateViewModel(val handle: S_2) : b0_2()
