/*
 * A Parcelable contact from ContactPickerActivity, written as two strings.
 */
package pickers

import android.os.Parcel
import android.os.Parcelable

/** One contact picked in the contact picker: its display name (what the contact fields store). */
class PickerItem(val displayName: String, val contactId: String = "") : Parcelable {

    /**
     * createFromParcel reads the strings back in this order, so the two writes must stay in step
     * with it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(displayName)
        dest.writeString(contactId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickerItem> = object : Parcelable.Creator<PickerItem> {
            // A null string read from the parcel becomes empty, so neither field is ever null.
            override fun createFromParcel(source: Parcel): PickerItem =
                PickerItem(source.readString().orEmpty(), source.readString().orEmpty())

            override fun newArray(size: Int): Array<PickerItem?> = arrayOfNulls(size)
        }
    }
}
