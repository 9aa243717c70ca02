/*
 * Packs several unrelated jobs into one class: the integer kind and the shared count and value
 * fields mean different things for each job. As a transcoder, value is the compress format and
 * count is the quality. As a growable text buffer, value is a char array and count is its used
 * length; append grows it through ensureCapacity, toString reads it for kind 7, and release
 * returns it to a pool. It can also stream contacts from the contacts provider to an emitter, and
 * zza dispatches billing work by kind. Each method casts value without checking, so the instance
 * must come from the constructor that fills value with the type that method expects.
 */
package app.adapter

import android.graphics.Bitmap
import android.net.Uri
import android.provider.ContactsContract
import android.util.LongSparseArray
import app.bytes.BytesResource
import app.cache.PatternCache
import app.collections.ElementDeque
import app.contacts.Contact
import app.contacts.ContactsLoader
import app.dispose.DisposeHelper
import app.emit.Emitter
import app.engine.Resource
import app.imagedecode.Options
import app.serial.CharArrayPoolLimit
import app.serial.CharArrayPools
import app.tasks.DispatchTask
import app.transcode.ResourceTranscoder
import app.util.EnumOrdinals
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzp
import com.google.android.gms.internal.play_billing.zzr
import com.wafflecopter.multicontactpicker.MultiContactPickerActivity
import java.io.ByteArrayOutputStream
import java.util.Collections
import java.util.regex.Pattern

/**
 * Worker whose fields serve several roles; [kind] selects the behaviour of
 * [toString] and [zza].
 */
class MultiTaskWorker : zzr, ResourceTranscoder<Bitmap, ByteArray> {
    @JvmField
    val kind: Int

    @JvmField
    var count: Int = 0

    @JvmField
    var value: Any? = null

    /**
     * Sets only kind; the flag argument is not read, and value stays null with count at zero until
     * something assigns them.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    override fun transcode(resource: Resource<Bitmap>, options: Options): Resource<ByteArray> {
        val stream = ByteArrayOutputStream()
        // Compresses at quality count, so the kind-5 constructor gives JPEG at 100. The resource
        // is recycled only after compress returns, and the result wraps the stream's own byte
        // copy.
        resource.get().compress(value as Bitmap.CompressFormat, count, stream)
        resource.recycle()
        return BytesResource(stream.toByteArray())
    }

    /** Grows the char buffer so that [extra] more chars fit after [size]. */
    fun ensureCapacity(size: Int, extra: Int) {
        // Growth picks the larger of required and twice the used size. With size 10, extra 3 and a
        // 12-char buffer, required is 13, so the buffer grows to 20. A buffer whose length exactly
        // equals required is still grown.
        val required = extra + size
        val chars = value as CharArray
        if (chars.size <= required) {
            val doubled = size * 2
            val grown = chars.copyOf(if (required < doubled) doubled else required)
            value = grown
        }
    }

    /**
     * Synchronized on this instance, so concurrent puts into the pattern cache held in value don't
     * interleave.
     */
    @Synchronized
    fun putPattern(key: String, pattern: Pattern) {
        (value as PatternCache).put(key, pattern)
    }

    /** Hands the char buffer back to the shared pool if it still has room. */
    fun release() {
        val pool = CharArrayPools.pool
        val chars = value as CharArray
        synchronized(pool) {
            val total = pool.a
            // The array is queued, and its length added to the pool's a field, only when that sum
            // stays below the limit. Holding the pool lock makes the test and the update one step
            // across threads. An array that fails the test is not kept.
            if (chars.size + total < CharArrayPoolLimit.maxChars) {
                pool.a = total + chars.size
                @Suppress("UNCHECKED_CAST")
                (pool.b as ElementDeque<CharArray>).addLast(chars)
            }
        }
    }

    /**
     * Queries all contacts, fills a Contact from each row, loads emails and/or phone numbers by
     * the mode's ordinal, emits each one, then completes and disposes the emitter.
     */
    fun loadContacts(emitter: Emitter<Contact>) {
        val activity = value as MultiContactPickerActivity
        val loader = ContactsLoader()
        loader.activity = activity
        val resolver = activity.contentResolver
        loader.resolver = resolver
        val mode = count
        val contacts = LongSparseArray<Contact>()
        // Only ordinal 1 limits the query to contacts with a phone number; every other mode passes
        // no selection.
        val selection = if (EnumOrdinals.ordinal(mode) != 1) null else "has_phone_number > 0"
        // Rows come sorted by _id, and the non-null assertion throws if the provider returns no
        // cursor.
        val cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, ContactsLoader.projection, selection, null, "_id")!!
        cursor.moveToFirst()
        val idIndex = cursor.getColumnIndex("_id")
        val visibleGroupIndex = cursor.getColumnIndex("in_visible_group")
        val displayNameIndex = cursor.getColumnIndex("display_name")
        val starredIndex = cursor.getColumnIndex("starred")
        val photoUriIndex = cursor.getColumnIndex("photo_uri")
        val photoThumbUriIndex = cursor.getColumnIndex("photo_thumb_uri")
        val hasPhoneNumberIndex = cursor.getColumnIndex("has_phone_number")
        // An empty result starts after the last row, so nothing is emitted but completion still
        // runs.
        while (!cursor.isAfterLast) {
            val id = cursor.getLong(idIndex)
            // A contact already stored for this id is reused, so later rows update its fields in
            // place.
            var contact: Contact? = contacts.get(id, null)
            if (contact == null) {
                contact = Contact(id)
            }
            cursor.getInt(visibleGroupIndex)
            val displayName = cursor.getString(displayNameIndex)
            // A null or empty display name, photo URI or thumbnail URI leaves the contact's
            // existing value unchanged.
            if (displayName != null && !displayName.isEmpty()) {
                contact.displayName = displayName
            }
            contact.starred = cursor.getInt(starredIndex) != 0
            val photoUri = cursor.getString(photoUriIndex)
            if (photoUri != null && !photoUri.isEmpty()) {
                contact.photoUri = Uri.parse(photoUri)
            }
            val thumbnailUri = cursor.getString(photoThumbUriIndex)
            if (thumbnailUri != null && !thumbnailUri.isEmpty()) {
                contact.thumbnailUri = Uri.parse(thumbnailUri)
            }
            // Ordinal 0 loads emails, 1 loads phone numbers using this row's has_phone_number
            // column, and 2 loads both; other ordinals load neither.
            when (EnumOrdinals.ordinal(mode)) {
                0 -> loader.loadEmails(id, contact)
                1 -> loader.loadPhoneNumbers(id, cursor, contact, hasPhoneNumberIndex)
                2 -> {
                    loader.loadEmails(id, contact)
                    loader.loadPhoneNumbers(id, cursor, contact, hasPhoneNumberIndex)
                }
            }
            // This compares the raw count rather than its ordinal: with count 1, contacts with no
            // emails are neither stored nor emitted.
            if (mode == 1) {
                if (contact.emails.size > 0) {
                    contacts.put(id, contact)
                    emitter.onNext(contact)
                }
            } else {
                contacts.put(id, contact)
                emitter.onNext(contact)
            }
            cursor.moveToNext()
        }
        cursor.close()
        // Runs only if the subscriber hasn't disposed; dispose sits in finally, so it still
        // happens if onComplete throws.
        if (!emitter.isDisposed()) {
            try {
                emitter.observer.onComplete()
            } finally {
                DisposeHelper.dispose(emitter)
            }
            return
        }
    }

    /**
     * Writes at offset count after growing the buffer. For example, count 5 plus "abc" fills slots
     * 5 to 7 and leaves count at 8. An empty string returns before any growth.
     */
    fun append(text: String) {
        val length = text.length
        if (length == 0) {
            return
        }
        ensureCapacity(count, length)
        val chars = value as CharArray
        val start = count
        text.toCharArray(chars, start, 0, text.length)
        count += length
    }

    override fun toString(): String {
        return when (kind) {
            // Only the first count chars become the string, so spare capacity never shows.
            7 -> String(value as CharArray, 0, count)
            else -> super.toString()
        }
    }

    /**
     * Kind 1 maps count to an operation name, with 2 to 6 named explicitly and any other value
     * treated as the product-details query. It passes that name to the client's override service.
     * Any exception is logged as failure 28 and ends with completer.zzb(0). Other kinds pass
     * completer and count to reconnectIfNeeded. Each branch returns a label naming the call it
     * made.
     */
    override fun zza(completer: zzp): Any {
        when (kind) {
            1 -> {
                val client = value as TestingBillingClient
                val operation = count
                try {
                    // A missing service is turned into an exception, so it goes through the same
                    // logging path as a failed call.
                    val service = client.billingOverrideService ?: throw NullPointerException()
                    service.zza(
                        client.context.packageName,
                        when (operation) {
                            2 -> "LAUNCH_BILLING_FLOW"
                            3 -> "ACKNOWLEDGE_PURCHASE"
                            4 -> "CONSUME_ASYNC"
                            5 -> "IS_FEATURE_SUPPORTED"
                            6 -> "START_CONNECTION"
                            else -> "QUERY_PRODUCT_DETAILS_ASYNC"
                        },
                        BillingOverrideReceiver(completer)
                    )
                } catch (e: Exception) {
                    val reason = BillingOverrideReason.BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION
                    client.logBillingFailure(28, BillingResults.serviceCallError, reason)
                    zzc.zzo("BillingClientTesting", "An error occurred while retrieving billing override.", e)
                    completer.zzb(0)
                }
                return "billingOverrideService.getBillingOverride"
            }
            else -> {
                val billingClient = value as BillingConnection
                val operation = count
                billingClient.reconnectIfNeeded(DispatchTask(1, billingClient, completer), operation)
                return "reconnectIfNeeded"
            }
        }
    }

    /**
     * Stores value and count exactly as given, so the caller chooses the types the methods will
     * cast to.
     */
    constructor(value: Any?, count: Int, kind: Int) {
        this.kind = kind
        this.value = value
        this.count = count
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 5 sets transcode defaults of JPEG at quality 100; every other kind gets count 1
            // and a one-element list holding null.
            5 -> {
                val format = Bitmap.CompressFormat.JPEG
                value = format
                count = 100
                return
            }
            else -> {
                count = 1
                value = Collections.singletonList<Any?>(null)
                return
            }
        }
    }

    /**
     * Marks the instance as kind 4 with count zero and keeps a reference to the given list.
     */
    constructor(list: ArrayList<*>) {
        kind = 4
        count = 0
        value = list
    }
}
