/*
 * A single class plays many unrelated roles, and the integer `kind` picks the role while `value`
 * holds the object that role works through. Each constructor sets the kind and builds or takes the
 * matching delegate. Each method casts `value` to the type its role expects, so it works only on
 * instances built for that role; on any other instance the cast throws ClassCastException. The
 * roles include image-loader factories, a regex cache, SQL argument binding, cache-key digests,
 * stream reading, profile-install result logging, a billing setup listener, a small object pool, a
 * per-thread context map and the navigation out of the splash screen.
 */
package app.adapter

import android.app.ActivityOptions
import android.content.ClipData
import android.content.ClipDescription
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.RemoteException
import android.provider.Settings
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.WindowInsetsController
import android.widget.OverScroller
import androidx.appcompat.widget.s1_2
import androidx.profileinstaller.ProfileInstallReceiver
import app.autoreply.rulestore.BitmapStreamDecoder
import app.autoreply.rulestore.ResponseCallback
import app.base.CsvUtils
import app.cache.AccessOrderMap
import app.collection.MapWrapper
import app.collections.CollectionUtils2
import app.common.Component
import app.coroutines.ResumableContinuation
import app.credentials.CredentialCallback
import app.credentials.CredentialResponse
import app.credentials.error.CredentialException
import app.delegate.TaggedDelegate
import app.image.cache.ReusableEntry
import app.image.engine.EngineJob
import app.image.engine.JobListener
import app.image.executor.TaskExecutor
import app.image.header.ByteReader
import app.image.header.EndOfStreamException
import app.image.loader.AssetFetcherFactory
import app.image.loader.AssetLoader
import app.image.loader.Loader
import app.image.loader.LoaderFactory
import app.image.loader.LoaderRegistry
import app.image.loader.ModelCache
import app.image.option.KeyUpdater
import app.image.pool.PoolFactory
import app.image.wrap.WrappingLoader
import app.ime.InputContentInfoCompatImpl
import app.logging.AppLogger
import app.logging.AppLoggerFactory
import app.logging.adapter.ContextMapAdapter
import app.logging.context.ContextMapThreadLocal
import app.navigation.CredentialProvider
import app.params.ProductParamsBuilder
import app.profile.InstallCallback
import app.provider.ItemComparator
import app.provider.ListFunction
import app.sql.SqlProgram
import app.sql.SqlQuery
import app.sql.room.BoundQuery
import app.state.StateHolder
import app.text.StringUtils
import app.util2.AppUtils
import app.warning.WarningSink
import billing.BillingDisconnected
import billing.BillingError
import billing.BillingRepository
import billing.BillingResponseListener
import com.google.android.gms.internal.play_billing.zzbt
import com.prilavex.autoreply.R
import com.prilavex.autoreply.notification.NotificationService
import com.prilavex.autoreply.ui.MainActivity
import com.prilavex.autoreply.ui.permission.PermissionActivity
import com.prilavex.autoreply.ui.splash.SplashActivity
import java.io.InputStream
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.regex.Pattern

/**
 * `kind` is fixed once built, but `value` can change later; the billing code below builds an
 * instance with a null value and sets it afterwards.
 */
class TaggedWrapper private constructor(val kind: Int, var value: Any?) :
    KeyUpdater, LoaderFactory, AssetFetcherFactory, ListFunction, InstallCallback, ByteReader, PoolFactory,
    ContextMapAdapter, CredentialCallback, SqlQuery, BillingStateListener, WarningSink, androidx.core.view.e_2, Component
{
    // The Char argument only keeps this overload apart from the (Int, Byte) one; `value` starts as
    // null.
    constructor(i: Int, c0: Char) : this(i, null as Any?)
    // Kind 22 wraps a logger looked up by name, and `warn` forwards to it.
    constructor(s: String) : this(22, AppLoggerFactory.getLogger(s))
    // The argument order is the reverse of the primary constructor: the delegate comes first and
    // the kind second.
    constructor(o: Any?, i: Int) : this(i, o)
    // Kind 9 holds an unstable provider client for the uri, which may be null; `close` and
    // `queryProvider` both allow for the null.
    constructor(context: Context, uri: Uri) : this(9, kotlin.run { context.contentResolver.acquireUnstableContentProviderClient(uri) }) { }

    // Kind 7 gives an AssetLoader over the wrapped AssetManager and passes itself as the fetcher
    // factory, so `createFetcher` supplies its fetchers. Any other kind expects `value` to be
    // another TaggedWrapper and wraps it in a WrappingLoader.
    override fun createFactory(registry: LoaderRegistry): Loader {return when (this.kind) { 7 -> AssetLoader(0, this.value as AssetManager, this) else -> WrappingLoader(this.value as TaggedWrapper) } }
    // Kind 18 opens the shared preferences file named after the package plus "_preferences" with
    // mode 0 (private); any other kind holds a CredentialProvider.
    constructor(context: Context, i: Int) : this(i, when (i) { 18 -> context.getSharedPreferences(context.packageName.toString() + "_preferences", 0) else -> CredentialProvider(context, 1) }) { }
    // Works on an instance whose value is a BoundQuery; the name is that query's SQL text.
    override fun getName(): String {return (this.value as BoundQuery).sql }
    override fun h(): ContentInfo {return this.value as ContentInfo}
    override fun p(): Int {return (this.value as ContentInfo).flags }
    override fun j(): ClipData {return (this.value as ContentInfo).clip }
    override fun getSource(): Int {return (this.value as ContentInfo).source }
    // Only kind 25 prints the wrapped ContentInfo; every other kind falls back to the default
    // object text.
    override fun toString(): String {return when (this.kind) { 25 -> "ContentInfoCompat{" + (this.value as ContentInfo?) + "}" else -> super.toString() } }
    fun getOverScroller(): OverScroller {return this.value as OverScroller}
    // A null client is skipped, so closing a kind-9 instance whose provider was not found does
    // nothing.
    override fun close() {(this.value as ContentProviderClient?)?.release() }
    override fun onBillingServiceDisconnected() {(this.value as BillingRepository).eventsLiveData.post(BillingDisconnected.INSTANCE) }
    // Sorts the given list in place with the wrapped comparator and returns that same list, not a
    // copy.
    override fun apply(obj: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val list = obj as MutableList<Any?>
        @Suppress("UNCHECKED_CAST")
        Collections.sort(list, (this.value as ItemComparator) as Comparator<Any?>)
        return list
    }
    // The continuation is resumed only while it is active, so a callback that arrives after it was
    // cancelled or already resumed is ignored.
    override fun onFailure(obj: Any?) {
        val error = obj as CredentialException
        if ((this.value as ResumableContinuation).isActive()) {(this.value as ResumableContinuation).resumeWith(AppUtils.wrapFailure(error)) } }
    override fun onResult(obj: Any?) {
        val response = obj as CredentialResponse
        if ((this.value as ResumableContinuation).isActive()) {(this.value as ResumableContinuation).resumeWith(response) } }
    // Cache lookups hold the holder's lock, but a missing pattern is compiled outside the lock and
    // then stored. Two threads that miss on the same string both compile it, and the later `put`
    // replaces the earlier entry.
    fun getPattern(str: String): Pattern {
        val cached: Any?
        synchronized ((this.value as SaveProductContinuation)) {
            cached = ((this.value as SaveProductContinuation).entries as AccessOrderMap<String, *>).get(str) }
        val pattern = cached as Pattern?
        return if (pattern != null) pattern else Pattern.compile(str).also{ (this.value as SaveProductContinuation).put(str, it) } }

    // Binds each argument by its type code: 1 long, 2 double, 3 string, 4 blob, 5 null; any other
    // code binds nothing. For example, types [0, 3, 1] give bindString(1, …) and then bindLong(2,
    // …). String and blob slots must be non-null, or `!!` throws.
    override fun forEachOp(visitor: SqlProgram) {
        val intent = this.value as BoundQuery
        val n = intent.bindingTypes.size

        for (i in 1 until n) {
            when (intent.bindingTypes[i]) {
                1 -> visitor.bindLong(i, intent.longBindings[i])
                2 -> visitor.bindDouble(i, intent.doubleBindings[i])
                3 -> visitor.bindString(i, intent.stringBindings[i]!!)
                4 -> visitor.bindBlob(i, intent.blobBindings[i]!!)
                5 -> visitor.bindNull(i)
            }
        }
    }

    override fun warn(str: String?, e: Throwable?) {(this.value as AppLogger).warn(str, e) }
    // A null option returns before anything is written, so the digest then sees neither the key
    // bytes nor a value.
    override fun updateDigest(
        bArr: ByteArray,
        obj: Any?,
        digest: MessageDigest
    ) {
        val integer = obj as Int? ?: return
        digest.update(bArr)
        val byteBuffer = value as ByteBuffer
        // The 4-byte buffer of a kind-13 instance is shared by every caller, so the lock keeps
        // each rewind-and-write whole. Resetting the position lets `putInt` fill the same four
        // bytes each time. With the default big-endian order, 1 is written as 00 00 00 01.
        synchronized(byteBuffer) {
            byteBuffer.position(0)
            digest.update(byteBuffer.putInt(integer).array())
        }
    }

    // This and the next two views are read-only but backed by the live map, so later changes to
    // the map show through them.
    fun values(): Collection<Any?> {
        return Collections.unmodifiableCollection((this.value as MapWrapper<Any?, Any?>).map.values)
    }

    fun entrySet(): Set<Any?> {
        return Collections.unmodifiableSet((value as MapWrapper<Any?, Any?>).map.entries)
    }

    fun keySet(): Set<Any?> {
        return Collections.unmodifiableSet((value as MapWrapper<Any?, Any?>).map.keys)
    }

    // Kind 6 is the regex cache used by `getPattern`: `maxSize` is b, and the AccessOrderMap's
    // starting capacity comes from CsvUtils.capacityFor(b, 4, 3, 1).
    constructor(b: Int) : this(6, kotlin.run { SaveProductContinuation(3, false).also { it.maxSize = b ; it.entries = AccessOrderMap<String, Any?>(it, CsvUtils.capacityFor(b, 4, 3, 1)) } })
    // The Byte tag only picks this overload. Kind 8 holds a ModelCache(500L), kind 10 nests a
    // kind-8 wrapper for the WrappingLoader path, kind 13 holds the digest buffer, kind 14 the
    // per-thread context map, kind 19 a StateHolder, and any other kind the deque that `acquire`
    // and `release` use.
    constructor(i: Int, tag: Byte) : this(i, when (i) { 8 -> ModelCache(500L) 10 -> TaggedWrapper(8, 0.toByte()) 13 -> ByteBuffer.allocate(4) 14 -> { ThreadLocal<Any?>(); ContextMapThreadLocal() } 19 -> StateHolder() else -> ArrayDeque<Any?>() }) {   }

    // Kind 27 holds a C_2 tied to the view from API 30 on, and a TaggedDelegate on earlier
    // versions.
    constructor(c: View) : this(27, when (Build.VERSION.SDK_INT >= 30) {
        true -> androidx.core.view.C_2(c, 23).also{ controller -> controller.c = c }
        else -> TaggedDelegate(c, 23) }) { }

    // Kind 15 uses InputContentInfoCompatImpl from API 25 on and a ResponseCallback below that.
    constructor(uri: Uri, clipDescription: ClipDescription, uri1: Uri?) : this(15, when (Build.VERSION.SDK_INT >= 25) {
        true -> InputContentInfoCompatImpl(uri, clipDescription, uri1)
        else -> ResponseCallback(uri, 2, clipDescription, uri1) }) { }

    // Also kind 27, but built around an existing insets controller instead of a view.
    constructor(d: WindowInsetsController) : this(27, androidx.core.view.C_2(null, 23).also { controller -> controller.d = d }) { }
    constructor(info: ContentInfo) : this(25, info) { }
    // Reads up to i bytes into bArr from offset 0, looping because one `read` may return fewer
    // bytes than asked for. It returns the count actually read, so i = 8 on a 5-byte stream gives
    // 5. It throws only when the stream is already at its end and i > 0; with i = 0 the loop never
    // runs and 0 is returned.
    override fun readFully(i: Int, bArr: ByteArray): Int {
        var len = i
        var currentOffset = 0
        var read = 0

        // loop if more byte to read
        while (currentOffset < len) {
            read = (this.value as InputStream).read(bArr, currentOffset, len - currentOffset)
            if (read == -1) {
                break
            }
            currentOffset += read
        }
        if (currentOffset != 0 || read != -1) {
            return currentOffset
        }
        throw EndOfStreamException()
    }

    // Big-endian: the left operand runs first, so the first byte becomes the high byte; 0x12 then
    // 0x34 gives 0x1234 (4660).
    override fun readUnsignedShort(): Int {
        return (readUnsignedByte().toInt() shl 8) or readUnsignedByte().toInt()
    }

    override fun logCompressed() {Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED") }

    // When `skip` makes no progress, a single `read` tells a stalled stream from its end, and a
    // successful read counts as one skipped byte. The result is the count actually skipped: 10
    // asked on a 4-byte stream returns 4.
    override fun skip(j: Long): Long {
        if (j < 0L) {
            return 0L
        }
        var remaining: Long = j
        while (remaining > 0) {
            var skipped: Long = (this.value as InputStream).skip(remaining)
            if (skipped <= 0) {
                if ((this.value as InputStream).read() == -1) {
                    break
                }
                skipped = 1L
            }
            remaining -= skipped
        }
        return j - remaining
    }

    // Codes 6, 7 and 8 are logged as errors, with obj passed as the throwable. Other codes are
    // logged at debug level, and codes without a name, such as 9, log an empty string. The code is
    // then stored as the receiver's result code.
    override fun logResult(i: Int, obj: Any?) {
        when (i) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }.also { s ->
            when {
                i != 6 && i != 7 && i != 8 -> Log.d("ProfileInstaller", s)
                else -> Log.e("ProfileInstaller", s, obj as Throwable?)
            }
        }

        (this.value as ProfileInstallReceiver).setResultCode(i)
    }

    override fun createFetcher(assets: AssetManager, str: String): com.bumptech.glide.load.data.DataFetcher<*> {
        return com.bumptech.glide.load.data.StreamAssetPathFetcher(assets, str)
    }

    override fun readUnsignedByte(): Short {
        val read = (this.value as InputStream).read()
        if (read != -1) {
            return read.toShort()
        }
        throw EndOfStreamException()
    }

    // The builder's first four fields become the job's executors, and the last three become its
    // listeners and decoder.
    override fun create(): Any {
        val builder = this.value as s1_2
        return EngineJob(
            builder.b as TaskExecutor,
            builder.c as TaskExecutor,
            builder.d as TaskExecutor,
            builder.e as TaskExecutor,
            builder.f as JobListener?,
            builder.g as JobListener?,
            builder.h as BitmapStreamDecoder?)
    }

    // On response code 0, product details are queried and then purchases. Any other code posts a
    // BillingError carrying the code and the debug message instead.
    override fun onBillingSetupFinished(billingResult: BillingResponse) {
        val repository = this.value as BillingRepository
        val responseCode = billingResult.responseCode
        if (responseCode == 0) {
            // Product details are only queried while none are cached
            if (repository.cachedProducts.isEmpty()) {
                val detailsClient = repository.billingClient
                // The details query is skipped only when a client exists that is neither connected
                // nor ready; with no client, the calls through `?.` do nothing.
                if (!(detailsClient != null && !detailsClient.connected && !detailsClient.isReady())) {
                    val params = TaggedWrapper(0, '\u0000')
                    val productIds = repository.productIds
                    val products = ArrayList<ProductEntry>(CollectionUtils2.sizeOrDefault(productIds, 10))
                    // Each id becomes a product entry of type "subs"; an empty id list ends up
                    // rejected after the loop.
                    for (productId in productIds) {
                        val builder = ProductParamsBuilder(1)
                        builder.productId = productId
                        builder.productType = "subs"
                        if ("first_party" == "subs") {
                            throw IllegalArgumentException("Serialized doc id must be provided for first party products.")
                        }
                        if (builder.productId == null) {
                            throw IllegalArgumentException("Product id must be provided.")
                        }
                        if (builder.productType == null) {
                            throw IllegalArgumentException("Product type must be provided.")
                        }
                        products.add(ProductEntry(builder))
                    }
                    if (products.isEmpty()) {
                        throw IllegalArgumentException("Product list cannot be empty.")
                    }
                    // "play_pass_subs" entries are left out of this check, so they can mix with
                    // products of one other type.
                    val productTypes = HashSet<Any?>()
                    for (product in products) {
                        if ("play_pass_subs" != product.productType) {
                            productTypes.add(product.productType)
                        }
                    }
                    if (productTypes.size > 1) {
                        throw IllegalArgumentException("All products should be of the same product type.")
                    }
                    // The kind-0 instance built above gets its product list only here, then is
                    // handed to TaggedDelegate as the query parameters.
                    params.value = zzbt.zzj(products)
                    if (params.value == null) {
                        throw IllegalArgumentException("Product list must be set to a non empty list.")
                    }
                    val queryParams = TaggedDelegate(params)
                    repository.billingClient?.queryProductDetailsAsync(queryParams, BillingResponseListener(repository))
                }
            }
            // Purchases are queried whenever a client exists, even when cached products made the
            // details query unnecessary.
            val purchasesClient = repository.billingClient
            if (purchasesClient != null) {
                val builder = QueryParamsBuilder(1)
                builder.productType = "subs"
                purchasesClient.queryPurchasesAsync(builder.build(), BillingResponseListener(repository))
            }
            return
        }
        repository.eventsLiveData.post(BillingError(responseCode, billingResult.debugMessage))
    }

    // Takes a pooled entry under the deque's lock, or makes a new one when the pool is empty.
    fun acquire(): ReusableEntry {
        val entry = synchronized (this.value as ArrayDeque<Any?>) {
            (this.value as ArrayDeque<Any?>).poll() as ReusableEntry? }
        return entry ?: ReusableEntry() }

    fun release(boundary: ReusableEntry) {
        synchronized (this.value as ArrayDeque<Any?>) {
            // At most 10 entries are kept; any entry returned while the pool is full is not
            // stored.
            if ((this.value as ArrayDeque<Any?>).size < 10) (this.value as ArrayDeque<Any?>).offer(boundary) } }

    override fun queryProvider(uri: Uri, projection: Array<String>?, args: Array<String>?): Cursor? {
        val client = this.value as ContentProviderClient? ?: return null
        // The args fill the single "query = ?" selection. A RemoteException is logged and becomes
        // a null cursor, as does a missing client.
        return try { client.query(uri, projection, "query = ?", args, null, null)
        } catch (e: RemoteException) { Log.w("FontsProvider", "Unable to query the content provider", e) ; null } }

    // Each thread gets its own map, created on first use. Keys must be non-null, but null values
    // are stored.
    override fun putValue(key: String?, str2: String?) {
        val threadLocal = this.value as ContextMapThreadLocal
        if (key == null) {
            throw IllegalArgumentException("key cannot be null")
        }
        var map = threadLocal.get()
        if (map == null) {
            map = HashMap()
            threadLocal.set(map)
        }
        map[key] = str2
    }

    // Removing the thread-local after clearing means the next `putValue` on this thread creates a
    // fresh map.
    override fun clear() {
        val threadLocal = this.value as ContextMapThreadLocal
        val map = threadLocal.get()
        if (map != null) {
            map.clear()
            threadLocal.remove()
        }
    }

    // When the secure setting listing enabled notification listeners contains
    // NotificationService's class name, the user goes to MainActivity; otherwise, or when the
    // setting is null, to PermissionActivity. Finishing the splash activity keeps it off the back
    // stack.
    fun navigateFromSplash() {
        val activity = this.value as SplashActivity
        val intent =
            Settings.Secure.getString(
                activity.contentResolver,
                "enabled_notification_listeners"
            ).let { secureSettings ->
                if (secureSettings != null && StringUtils.containsText(secureSettings, NotificationService::class.java.name.toString(), false))
                    Intent(activity, MainActivity::class.java)
                else Intent(activity, PermissionActivity::class.java)
            }

        val bundle = ActivityOptions.makeCustomAnimation(activity, R.anim.enter_translate_from_right, R.anim.exit_out_scale).toBundle()
        activity.startActivity(intent, bundle)
        activity.finish()
    }

    companion object {
        // True when the character at the 1-based position is '1'
        @JvmStatic
        fun hasFlagAt(position: Int, flags: String): Boolean {
            // The length check makes positions past the end false: for "0110", position 2 is true
            // and position 5 is false. Position must be at least 1, since 0 reaches index -1 and
            // throws.
            return flags.length >= position && flags[position - 1] == '1'
        }
    }
}
