/*
 * Adapts a FlowCollector by translating each value through a fixed selector before handing it to
 * the delegate. The observers in this package pass selectors 0 to 3, so every query result they
 * collect arrives wrapped in SpreadsheetError.
 */
package app.autoreply.dao

import state.SpreadsheetError
import g0.Y_2
import g0.d_2
import g0.l0_2
import g0.v0_2
import g0.x0_2
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

// The selector picks the mapping: 0-3 wrap each value, 4 unwraps a DataStore state, any other value passes only Preferences items on
class SwitchingCollector(
    val delegate: FlowCollector<Any?>,
    val selector: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (selector) {
            0, 1, 2, 3 -> {
                val mapped = SpreadsheetError(value)
                delegate.emit(mapped)
            }
            4 ->
                when (val result = value as v0_2) {
                    is l0_2 -> throw result.b
                    is d_2 -> delegate.emit(result.b)
                    is Y_2, is x0_2 -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
            else -> {
                // Values that are not Preferences are dropped silently.
                if (value is Preferences) {
                    delegate.emit(value)
                }
            }
        }
    }
}
