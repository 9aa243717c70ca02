package app.contacts

import android.app.Activity
import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract

/** A contact of the contacts provider with the e-mails and phone numbers read for it. */
class Contact(@JvmField val id: Long) {
    @JvmField
    var displayName: String? = null
    @JvmField
    var starred: Boolean = false
    @JvmField
    var photoUri: Uri? = null
    @JvmField
    var thumbnailUri: Uri? = null
    @JvmField
    val emails: MutableList<String> = ArrayList()
    @JvmField
    val phoneNumbers: MutableList<String> = ArrayList()
}

/** Reads a contact's e-mails and phone numbers from the contacts provider. */
class ContactsLoader {
    @JvmField
    var activity: Activity? = null
    @JvmField
    var resolver: ContentResolver? = null

    fun loadEmails(id: Long, contact: Contact) {
        val cursor = resolver?.query(
            ContactsContract.CommonDataKinds.Email.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Email.ADDRESS),
            ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
            arrayOf(id.toString()),
            null
        ) ?: return
        cursor.use {
            while (it.moveToNext()) {
                val address = it.getString(0)
                if (!address.isNullOrEmpty() && !contact.emails.contains(address)) contact.emails.add(address)
            }
        }
    }

    /** Reads the numbers only when the contact row says it has one. */
    fun loadPhoneNumbers(id: Long, contactCursor: Cursor, contact: Contact, hasPhoneNumberIndex: Int) {
        if (contactCursor.getInt(hasPhoneNumberIndex) <= 0) return
        val cursor = resolver?.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
            arrayOf(id.toString()),
            null
        ) ?: return
        cursor.use {
            while (it.moveToNext()) {
                val number = it.getString(0)
                if (!number.isNullOrEmpty() && !contact.phoneNumbers.contains(number)) contact.phoneNumbers.add(number)
            }
        }
    }

    companion object {
        @JvmField
        val projection = arrayOf(
            "_id", "in_visible_group", "display_name", "starred", "photo_uri", "photo_thumb_uri", "has_phone_number"
        )
    }
}
