package app.navigation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.b0_2

/**
 * Holds the handle it is given as a read-only property.
 */
class SavedStateViewModel(val handle: SavedStateHandle) : b0_2()
