/*
 * ViewModel holding a SavedStateHandle; ProviderFactory kind 1 registers its initializer.
 */
package app.navigation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class SavedStateViewModel(val handle: SavedStateHandle) : ViewModel()
