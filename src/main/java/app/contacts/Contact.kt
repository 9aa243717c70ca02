package app.contacts

import android.app.Activity
import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone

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
        readInto(Email.CONTENT_URI, Email.ADDRESS, Email.CONTACT_ID, id, contact.emails)
    }

    /** Reads the numbers only when the contact row says it has one. */
    fun loadPhoneNumbers(id: Long, contactCursor: Cursor, contact: Contact, hasPhoneNumberIndex: Int) {
        if (contactCursor.getInt(hasPhoneNumberIndex) <= 0) return
        readInto(Phone.CONTENT_URI, Phone.NUMBER, Phone.CONTACT_ID, id, contact.phoneNumbers)
    }

    /** Adds each non-empty [column] value of the contact's rows of [uri] to [into], once. */
    private fun readInto(uri: Uri, column: String, contactIdColumn: String, id: Long, into: MutableList<String>) {
        val cursor = resolver?.query(uri, arrayOf(column), "$contactIdColumn = ?", arrayOf(id.toString()), null) ?: return
        cursor.use {
            while (it.moveToNext()) {
                val value = it.getString(0)
                if (!value.isNullOrEmpty() && !into.contains(value)) into.add(value)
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
