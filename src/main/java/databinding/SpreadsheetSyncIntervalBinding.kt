/*
 * Holds the sync-interval sheet's six radio buttons, their RadioGroup and the done button. Each is
 * also reachable under an rb- or btn-prefixed name.
 */
package databinding

import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import binding.Binding
import com.google.android.material.button.MaterialButton

/**
 * bottom_sheet_sync_interval: the sync-interval choices and the save button.
 */
class SpreadsheetSyncIntervalBinding(
    @JvmField val rootView: LinearLayoutCompat,
    @JvmField val btn: MaterialButton,
    @JvmField val fifteen: RadioButton,
    @JvmField val oneHour: RadioButton,
    @JvmField val sixHours: RadioButton,
    @JvmField val thirtyMinutes: RadioButton,
    @JvmField val twelveHours: RadioButton,
    @JvmField val twoHours: RadioButton,
    @JvmField val rbg: RadioGroup
) : ViewBinding, Binding {
    /**
     * The aliases are set once at construction and refer to the same views as the constructor
     * fields. For example, rbOneHour and oneHour are one button, and checking it through either
     * name checks it in rbg.
     */
    @JvmField val btnDone = btn
    @JvmField val rbFifteenMinutes = fifteen
    @JvmField val rbThirtyMinutes = thirtyMinutes
    @JvmField val rbOneHour = oneHour
    @JvmField val rbTwoHours = twoHours
    @JvmField val rbSixHours = sixHours
    @JvmField val rbTwelveHours = twelveHours

    override fun getRoot(): LinearLayoutCompat = rootView
}
