/*
 * Static helpers that save in-app products to the database, build strings and maps, write
 * preferences, and compute integer and protobuf field sizes. saveSkuDetails is the suspending core
 * of the product save, and saveProduct runs it for a caller that supplies its own Continuation.
 * The other helpers share no state and can be called in any order.
 */
package app.autoreply.rulestore

import android.content.SharedPreferences
import android.os.Bundle
import android.os.Parcel
import com.applovin.impl.l4_2
import com.applovin.impl.sdk.o_2
import com.applovin.impl.sdk.utils.JsonUtils
import com.applovin.mediation.MaxAdListener
import com.bumptech.glide.e_2
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.play_billing.zzep
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.MapField
import com.prilavex.autoreply.data.local.db.AutoReplyDb_Impl
import com.prilavex.autoreply.models.AugmentedSkuDetails
import com.prilavex.autoreply.models.IapProductModel
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import org.json.JSONArray
import org.json.JSONObject
import app.query.RoomQueryTask as DispatchTask
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object MiscHelpers {
    @JvmStatic
    suspend fun saveSkuDetails(repository: TaggedDispatcher, product: IapProductModel): IapProductModel {
        // The saved record takes its id, type, price, title and description from the product. The
        // cast on the next line throws ClassCastException if the repository's db is of another
        // type.
        val details = AugmentedSkuDetails(true, product.productId, product.type, product.price, product.title, product.description, "")
        val db = repository.db as AutoReplyDb_Impl
        // Runs the write against the database and suspends until it has finished.
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            e_2.H(DispatchTask(6, repository, details), db, continuation, false, true)
        }
        // The caller gets back the same product it passed in, not the AugmentedSkuDetails that was
        // written.
        return product
    }

    /**
     * saveSkuDetails for a caller that holds the continuation itself (a product of null resumes
     * nothing): answers the product, or COROUTINE_SUSPENDED while the write runs.
     */
    @JvmStatic
    fun saveProduct(repository: TaggedDispatcher, product: IapProductModel?, continuation: Continuation<Any?>): Any? =
        (suspend { saveSkuDetails(repository, product!!) }).startCoroutineUninterceptedOrReturn(continuation)

    @JvmStatic
    fun joinWithComma(sequences: Array<CharSequence>): String {
        val builder: StringBuilder = StringBuilder()
        // The separator is written before every element after the first, so there is never a
        // trailing comma. For example, ["a","b","c"] gives "a,b,c", ["a"] gives "a", and an empty
        // array gives "".
        if (sequences.size > 0) {
            builder.append(sequences[0])
            for (index in 1..<sequences.size) {
                builder.append(",")
                builder.append(sequences[index])
            }
        }
        return builder.toString()
    }

    /**
     * Adds a and b to the value zzep.zzC returns for n.
     */
    @JvmStatic
    fun computeEnumFieldSize(n: Int, a: Int, b: Int): Int = a + b + zzep.zzC(n)

    /**
     * For example, a=1, b=2, c=3, d=4, e=5 gives ((1+2)*3+4)*5 = 65. Int overflow wraps without
     * any error.
     */
    @JvmStatic
    fun scaleOffset(a: Int, b: Int, c: Int, d: Int, e: Int): Int = ((a + b) * c + d) * e

    /**
     * The multiply happens before the integer division, and e sets the minimum result. For
     * example, a=5, b=3, c=4, d=1, e=2 gives 15/4 = 3, plus 1 is 4, and max(4,2) is 4. A c of 0
     * throws ArithmeticException.
     */
    @JvmStatic
    fun scaleSize(a: Int, b: Int, c: Int, d: Int, e: Int): Int = maxOf(a * b / c + d, e)

    /**
     * k1 maps to a and k2 maps to v1. If k1 equals k2, the second put wins, so the key ends up
     * holding v1.
     */
    @JvmStatic
    fun putPair(a: Int, map: HashMap<String?, Int>, k1: String?, v1: Int, k2: String?) {
        map.put(k1, a)
        map.put(k2, v1)
    }

    @JvmStatic
    fun putBooleanPref(prefs: SharedPreferences, key: String?, value: Boolean) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // without reporting failure.
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    /**
     * This is an Int check: only the value 0 throws, with msg as the message.
     */
    @JvmStatic
    fun requireNonNull(a: Int, msg: String?) { if (a == 0) throw NullPointerException(msg) }

    /**
     * A new empty JSONArray is built on every call, so callers never share the fallback instance.
     */
    @JvmStatic
    fun getJsonArrayOrEmpty(json: JSONObject?, key: String?): JSONArray? =
        JsonUtils.getJSONArray(json, key, JSONArray())

    /**
     * A null target is appended as the text "null".
     */
    @JvmStatic
    fun sendFormatted(prefix: String, target: String?, adListener: o_2, tag: String?) =
        adListener.a(tag, StringBuilder(prefix).append(target).toString())

    /**
     * This changes the caller's builder: the listener's toString(), or "null", stays appended
     * after the call returns.
     */
    @JvmStatic
    fun appendAndSend(sb: StringBuilder, listener: MaxAdListener?, logger: o_2, tag: String?) {
        sb.append(listener)
        val message: String = sb.toString()

        logger.a(tag, message)
    }

    /**
     * Both quotients truncate toward zero. For example, 7, 2, 1 gives 3+3+1 = 7. A divisor of 0
     * throws ArithmeticException.
     */
    @JvmStatic
    fun computeDoubledQuotient(dividend: Int, divisor: Int, extra: Int): Int =
        dividend / divisor + (dividend / divisor) + extra

    /**
     * Returns [prefix] followed by [value], [middle] and [suffix].
     */
    @JvmStatic
    fun concatWithInt(value: Int, prefix: String, middle: String?, suffix: String?): String {

        // A null middle or suffix is concatenated as "null". For example, 5, "a", "b", "c" gives
        // "a5bc".
        var newString = prefix
        newString += value.toString()
        newString += middle
        return newString + suffix

    }

    @JvmStatic
    fun concatWithLong(value: Long, prefix: String, suffix: String?): String {

        var newString = prefix
        newString += value.toString()
        return newString + suffix

    }

    @JvmStatic
    fun concatLong(prefix: String, value: Long): String {

        var newString = prefix
        return newString + value.toString()

    }

    /**
     * TimeUnit.toMillis saturates at Long.MAX_VALUE or Long.MIN_VALUE instead of overflowing. For
     * example, 2 MINUTES becomes 120000.
     */
    @JvmStatic
    fun newTimeoutEntry(key: String?, duration: Long, unit: TimeUnit): l4_2? =
        l4_2.a(key, unit.toMillis(duration))

    @JvmStatic
    fun readBinderWrapper(parcel: Parcel): IObjectWrapper? {

        // The binder must be read before the parcel is recycled. After this method returns, the
        // caller must not touch the parcel.
        val wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())

        parcel.recycle()

        return wrapper

    }

    /**
     * Builds a tag property from a, attaches it to the caller's builder b, and returns the built
     * descriptor.
     */
    @JvmStatic
    fun withTagProperty(a: Int, b: FieldDescriptor.Builder): FieldDescriptor? =
        b.withProperty(AtProtobuf.builder().tag(a).build()).build()

    /**
     * computeBoolSize counts the tag for field number b plus one byte for the value, and c is
     * added on top. A null a throws NullPointerException.
     */
    @JvmStatic
    fun computeBoolFieldSize(a: Boolean?, b: Int, c: Int): Int =
        c + CodedOutputStream.computeBoolSize(b, a!!)

    @JvmStatic
    fun entrySetIterator(a: MapField<*, *>): Iterator<*> = a.map
        .entries
        .iterator()
}
