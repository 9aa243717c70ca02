package app.autoreply.rulestore

import android.content.SharedPreferences
import com.bumptech.glide.e_2
import com.prilavex.autoreply.data.local.db.AutoReplyDb_Impl
import com.prilavex.autoreply.models.AugmentedSkuDetails
import com.prilavex.autoreply.models.IapProductModel
import app.query.RoomQueryTask as DispatchTask
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object MiscHelpers {
    @JvmStatic
    suspend fun saveSkuDetails(repository: TaggedDispatcher, product: IapProductModel): IapProductModel {
        val details = AugmentedSkuDetails(true, product.productId, product.type, product.price, product.title, product.description, "")
        val db = repository.db as AutoReplyDb_Impl
        // Runs the write against the database and suspends until it has finished.
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            e_2.H(DispatchTask(6, repository, details), db, continuation, false, true)
        }
        // The input product is returned as it is, not a value read back from the database.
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
    fun putBooleanPref(prefs: SharedPreferences, key: String?, value: Boolean) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putBoolean(key, value)
        // apply() queues the write and returns without reporting success.
        editor.apply()
    }

    @JvmStatic
    fun concatLong(prefix: String, value: Long): String = prefix + value.toString()
}
