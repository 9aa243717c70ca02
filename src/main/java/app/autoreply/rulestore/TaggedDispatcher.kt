/*
 * Holds one of many unrelated roles at once, chosen by `kind`, and keeps that role's state in the
 * untyped `primary` and `secondary` fields. Each constructor fixes the kind and fills the two
 * fields. Each method then casts them to the types its role expects, so calling a method meant for
 * another kind fails with ClassCastException. The roles include a view-binding root, billing event
 * logging through a transport client, an acquire/release counter, a type-mapping registry, cached
 * factory results and digest keys, load and action-mode callbacks, and DAO reads under a lock.
 */
package app.autoreply.rulestore

import actionmode.ActionModeHandle
import actionmode.ActionModeListener
import android.content.Context
import android.view.ActionMode
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.J
import androidx.core.view.ViewCompat
import arraymap.MenuMapping
import binding.ViewBinding
import classes.CursorUtil
import collections.CollectionUtils2
import com.bumptech.glide.load.data.DataFetcher
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.cct.CCTDestination
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzhv
import com.google.android.gms.internal.play_billing.zzhx
import com.google.android.gms.internal.play_billing.zzib
import com.google.android.gms.internal.play_billing.zziq
import com.google.android.gms.internal.play_billing.zzis
import com.google.android.gms.internal.play_billing.zzja
import com.google.android.gms.internal.play_billing.zzji
import com.google.android.gms.internal.play_billing.zzjo
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager
import com.prilavex.autoreply.data.local.db.AutoReplyDb_Impl
import compat.ActionBarDelegate
import compat.ActivityCallbacks
import compat.AnimatorListener
import app.delegate.TaggedDelegate
import digest.MessageDigestHolder
import disposables.Event
import disposables.EventSink
import errors.CompositeException
import functions.BinaryFunction
import hierarchy.ClassHierarchyCache
import hierarchy.MapSupplier
import hierarchy.MapWrapper
import app.imagedecode.SourceKey
import loader.LoadRequest
import loader.LoaderRegistry
import app.adapter.Consumer
import app.adapter.LogClient
import metadata.MetadataParser
import outcome.Result
import pipeline.Pipeline
import pools.Cache
import app.profile.KeyFactory
import app.profile.ProfileCaches
import reactive.Completable
import reactive.CompletableSource
import reactive.Observer
import app.reflect.Exceptions
import reflect.KeyType
import app.reflect.ReflectType
import registry.TypeMapping
import app.util2.AppUtils
import serializers.Serializer
import app.room.TokenCounter
import app.room.WorkDao
import app.room.WorkRepository
import transforms.Transformer
import typecache.ResultCache
import typecache.TypeKey
import typecache.ValueSupplier
import app.util.HexDigits
import util.LruCache
import app.core2.WorkSpecId
import app.core2.WorkSpecRunner
import workinfo.WorkInfo
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.IdentityHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

@Suppress("UNCHECKED_CAST")
class TaggedDispatcher : Consumer, DataFetcher.DataCallback<Any>, ViewBinding, Observer, ActionModeListener, ValueSupplier {
    // Selects which role this instance plays; each constructor sets it and fills primary/secondary accordingly.
    @JvmField
    val kind: Int
    /**
     * Main collaborator for the role, for example a ViewGroup, an AtomicInteger, an LruCache, a
     * WorkDao or the base log; some logging methods replace it with a rebuilt value.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Companion state for the role, for example a LogClient, an AtomicBoolean, a lock object or a
     * map; methods cast it without checking.
     */
    @JvmField
    var secondary: Any? = null

    /** The database of the SKU DAO (kind 0). */
    val db: AutoReplyDb_Impl get() = primary as AutoReplyDb_Impl

    /**
     * The group becomes primary, which getRoot returns; the view is kept as secondary.
     */
    constructor(kind: Int, view: View?, group: ViewGroup?) {
        this.kind = kind
        this.primary = group
        this.secondary = view
    }

    /**
     * The parameter order is reversed: the first object becomes secondary and the second primary.
     * The load callbacks expect primary to be a LoadRequest and secondary a DecodeJob; the
     * action-mode methods expect a callback wrapper and an ActionBarDelegate.
     */
    constructor(kind: Int, secondary: Any?, primary: Any?) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Kind 2, billing logger: primary is the base log attached to every send. A Throwable during
     * transport setup is caught and marks the client disabled, so setup failure does not escape
     * the constructor.
     */
    constructor(context: Context?, log: zzis?) {
        this.kind = 2
        val client: LogClient = LogClient()
        try {
            TransportRuntime.initialize(context)
            client.transport = TransportRuntime.getInstance().newFactory(CCTDestination.INSTANCE).getTransport("PLAY_BILLING_LIBRARY", zzji::class.java, Encoding.of("proto"), Transformer(1))
        } catch (e: Throwable) {
            client.disabled = true
        }
        this.secondary = client
        this.primary = log
    }

    /**
     * Kind 6: the set compares members by reference, so two equal but distinct objects are both
     * kept.
     */
    constructor(repository: WorkRepository?) {
        this.kind = 6
        this.primary = repository
        this.secondary = Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
    }

    /** Kind 17: the live-data helper of an invalidation tracker, holding its database. */
    constructor(database: app.room.NavDestination?) {
        this.kind = 17
        this.primary = database
    }

    /**
     * Kind 0: primary is the database that `db` exposes; secondary is a new insert adapter.
     */
    constructor(config: AutoReplyDb_Impl?) {
        this.kind = 0
        this.primary = config
        this.secondary = AugmentedSkuInsertAdapter()
    }

    /**
     * Kind 7: the counter starts at 0 and the flag at false; tryAcquire and release move the
     * counter, and the argument is not stored.
     */
    constructor(counter: TokenCounter?) {
        this.kind = 7
        this.primary = AtomicInteger(0)
        this.secondary = AtomicBoolean(false)
    }

    /**
     * Kind 8: order() switches the given buffer itself to little-endian and returns it; the
     * counter starts at 1.
     */
    constructor(buf: ByteBuffer) {
        this.kind = 8
        this.secondary = AtomicInteger(1)
        this.primary = buf.order(ByteOrder.LITTLE_ENDIAN)
    }

    /**
     * Only kinds 10, 4 and 9 fill the fields here; any other kind leaves both null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> {
                // Kind 10: primary wraps an empty map; secondary supplies a second wrapped map
                // together with a delegate that refers back to this instance with tag 25.
                val baseMap: HashMap<Any?, Any?> = HashMap()
                this.primary = MapWrapper(baseMap)
                val handler: TaggedDelegate = TaggedDelegate(this, 25)
                val innerMap: HashMap<Any?, Any?> = HashMap()
                val wrapper = MapWrapper(innerMap)
                this.secondary = MapSupplier(wrapper, handler)
            }
            4 -> {
                // Kind 4: primary caches digest keys, with a capacity of 1000; secondary is the
                // pool computeHexDigest borrows digest holders from.
                this.primary = LruCache<Any?, Any?>(1000L)
                this.secondary = Cache.create(10, Transformer(18))
            }
            9 -> {
                // Kind 9: the list records keys in first-registration order for
                // findAssignableValues; the map holds each key's mapping list.
                this.primary = ArrayList<Any?>()
                this.secondary = HashMap<Any?, Any?>()
            }
            else -> {}
        }
    }

    /**
     * Kind 5: primary is the key factory; secondary is a runner built from the registry, the
     * parser and fresh profile caches.
     */
    constructor(keyFactory: KeyFactory?, registry: LoaderRegistry?, parser: MetadataParser?) {
        this.kind = 5
        val handler: WorkSpecRunner = WorkSpecRunner(registry, parser, ProfileCaches())
        this.primary = keyFactory
        this.secondary = handler
    }

    /**
     * Kind 13: the pipeline is not stored; the observer gets onComplete and onError, and the sink
     * gets events from accept.
     */
    constructor(pipeline: Pipeline?, observer: Observer?, sink: EventSink?) {
        this.kind = 13
        this.primary = observer
        this.secondary = sink
    }

    /**
     * Kind 16: the fresh object serves only as the lock for the DAO reads, so those reads exclude
     * each other but not code that locks on the DAO itself.
     */
    constructor(dao: WorkDao?) {
        this.kind = 16
        this.primary = dao
        this.secondary = Any()
    }

    /**
     * Kind 15: primary computes values; secondary holds one ResultCache per Java class for
     * getOrCompute.
     */
    constructor(factory: BinaryFunction?) {
        this.kind = 15
        this.primary = factory
        this.secondary = ConcurrentHashMap<Any?, Any?>()
    }

    companion object {
        @JvmStatic
        fun getSuperclassChain(clazz: Class<*>?): List<*> {
            val cache = ClassHierarchyCache.cache
            while (true) {
                val chain = cache.map.get(clazz) as List<*>?
                if (chain != null) {
                    return chain
                }
                val collected = ArrayList<Any?>()
                collected.add(Any::class.java)
                ClassHierarchyCache.collectSupertypes(clazz, collected)
                Collections.reverse(collected)
                cache.putIfAbsent(clazz, Collections.unmodifiableList(ArrayList<Any?>(collected)))
            }
        }
    }

    /**
     * Kind 13: passes each event straight to the sink.
     */
    override fun accept(event: Event?) {
        val sink: EventSink = this.secondary as EventSink
        sink.set(event)
    }

    fun tryAcquire(): Boolean {
        synchronized(this) {
            return if (!(secondary as AtomicBoolean).get()) {
                (primary as AtomicInteger).incrementAndGet()
                true
            } else {
                false
            }
        }
    }

    /**
     * Two-level cache: the first level is keyed by the Java class of `type`, the second by the
     * list of argument keys. On a miss the factory runs, and a thrown failure is wrapped by
     * AppUtils.wrapFailure. The outcome is stored in a Result either way, so later calls with
     * equal arguments do not invoke the factory again.
     */
    override fun getOrCompute(type: KeyType?, args: ArrayList<*>): Any? {
        val sig: ConcurrentHashMap<Any?, Any?> = this.secondary as ConcurrentHashMap<Any?, Any?>
        val key: Any? = CursorUtil.javaClassOf(type)
        var slot: Any? = sig.get(key)
        if (slot == null) {
            slot = ResultCache()
            // If another thread stored a slot first, its slot is used so that all callers share
            // one cache for the class.
            val prev = sig.putIfAbsent(key, slot)
            if (prev != null) {
                slot = prev
            }
        }
        val cache = slot as ResultCache
        val argKeys = ArrayList<Any?>(CollectionUtils2.sizeOrDefault(args, 10))
        for (t in args) {
            // Every argument must be a ReflectType; wrapping each in a TypeKey makes list equality
            // compare keys rather than raw types.
            argKeys.add(TypeKey(t as ReflectType))
        }
        val entries = cache.entries
        var value: Any? = entries.get(argKeys)
        if (value == null) {
            val raw: Any? = try {
                (this.primary as BinaryFunction).invoke(type, args) as Serializer?
            } catch (e: Throwable) {
                AppUtils.wrapFailure(e)
            }
            val res = Result(raw)
            // Racing threads may both run the factory; putIfAbsent keeps the first Result, and the
            // losing thread returns that one instead of its own.
            value = entries.putIfAbsent(argKeys, res)
            if (value == null) {
                value = res
            }
        }
        return (value as Result).value
    }

    /**
     * Borrows a digest holder from the pool, feeds the key into it and writes each digest byte as
     * two characters into the shared HexDigits buffer. For example, byte 0xA7 gives value 167,
     * which is index 10 for the high half and index 7 for the low half.
     */
    fun computeHexDigest(key: SourceKey?): String {
        val pool = this.secondary as Pool<MessageDigestHolder>
        val holder = pool.acquire() as MessageDigestHolder
        try {
            key!!.updateDigest(holder.digest)
            val digest = holder.digest.digest()
            // The buffer is shared by all callers, so it is locked; String(CharArray) copies it
            // before the lock is released.
            synchronized(HexDigits.buffer) {
                for (i in digest.indices) {
                    val value = digest[i].toInt() and 0xFF
                    HexDigits.buffer[i * 2] = HexDigits.chars[value ushr 4]
                    HexDigits.buffer[i * 2 + 1] = HexDigits.chars[value and 0x0F]
                }
                return String(HexDigits.buffer)
            }
        } finally {
            // Returns the holder to the pool even when updating the digest throws.
            pool.release(holder)
        }
    }

    /**
     * Ignores the callback unless the job's current loadData is this very request, by identity, so
     * results from a replaced request are dropped. Non-null data that the disk cache strategy
     * accepts is stored on the job and the job is rescheduled with 2; otherwise the data goes
     * directly to onDataFetcherReady.
     */
    override fun onDataReady(data: Any?) {
        val decoder = this.secondary as DecodeJob
        val call = this.primary as LoadRequest
        if (decoder.loadData != null && decoder.loadData === call) {
            val job = this.secondary as DecodeJob
            val fetcher = this.primary as LoadRequest
            val cacheStrategy = job.helper.diskCacheStrategy
            if (data != null && cacheStrategy.isDataCacheable(fetcher.dataFetcher.c())) {
                job.dataToCache = data
                job.callback.reschedule(2)
            } else {
                job.callback.onDataFetcherReady(fetcher.sourceKey, data, fetcher.dataFetcher, fetcher.dataFetcher.c(), job.originalKey)
            }
        }
    }

    /**
     * Applies the same identity check as onDataReady before reporting the failure with the job's
     * original key.
     */
    override fun onLoadFailed(e: Exception) {
        val decoder = this.secondary as DecodeJob
        val call = this.primary as LoadRequest
        if (decoder.loadData != null && decoder.loadData === call) {
            val job = this.secondary as DecodeJob
            val fetcher = this.primary as LoadRequest
            job.callback.onDataFetcherFailed(job.originalKey, e, fetcher.dataFetcher, fetcher.dataFetcher.c())
        }
    }

    /**
     * Kind 16: reads under the secondary lock object, like the other WorkDao reads.
     */
    fun hasWorkSpecId(id: WorkSpecId?): Boolean {
        synchronized(this.secondary!!) {
            return (this.primary as WorkDao).entries.containsKey(id)
        }
    }

    /**
     * Kind 11 roots are RelativeLayouts; every other kind is cast to ConstraintLayout.
     */
    override fun getRoot(): View {
        return if (this.kind != 11) {
            this.primary as ConstraintLayout
        } else {
            this.primary as RelativeLayout
        }
    }

    /**
     * Registers the key once, preserving first-use order, and creates its list lazily. It returns
     * the stored list itself, so items callers add to it are seen by findAssignableValues.
     */
    @Synchronized
    fun getListForKey(key: String): MutableList<Any> {
        if (!(this.primary as ArrayList<String>).contains(key)) {
            (this.primary as ArrayList<String>).add(key)
        }

        var list = (this.secondary as HashMap<String, Any?>)[key] as MutableList<Any>?
        if (list == null) {
            list = ArrayList()
            (this.secondary as HashMap<String, Any?>)[key] = list
        }
        return list
    }

    /**
     * Walks keys in registration order and collects the target of each mapping whose source
     * accepts `variable` and whose target is a subtype of `val`, skipping repeats. For example, a
     * mapping from Number to Integer queried with (Integer, Number) passes both checks and adds
     * Integer.
     */
    @Synchronized
    fun findAssignableValues(variable: Class<*>, `val`: Class<*>): ArrayList<Any> {
        val outputList: ArrayList<Any> = ArrayList<Any>()
        for (key in this.primary as ArrayList<String>) {
            val list = (this.secondary as HashMap<String, Any?>)[key] as List<Any>? ?: continue
            for (o in list) {
                if ((o as TypeMapping).source.isAssignableFrom(variable) && `val`.isAssignableFrom(o.target) && !outputList.contains(o.target)) {
                    outputList.add(o.target)
                }
            }
        }
        return outputList
    }

    /**
     * Looks up the key under the cache lock but computes the digest outside it, so slow hashing
     * does not block other lookups. Two threads that miss together both compute the same string.
     * The put also runs on a hit, storing the same value again.
     */
    fun getOrComputeKey(sourceKey: SourceKey?): String {
        var key: String?
        synchronized(this.primary as LruCache<Any?, Any?>) {
            key = (this.primary as LruCache<Any?, Any?>).get(sourceKey) as String?
        }
        if (key == null) {
            key = this.computeHexDigest(sourceKey)
        }
        synchronized(this.primary as LruCache<Any?, Any?>) {
            (this.primary as LruCache<Any?, Any?>).put(sourceKey, key!!)
            return key!!
        }
    }

    /**
     * Order matters: the app callback is told first, then any pending popup show is cancelled, the
     * mode view fades to alpha 0, the activity is notified, and only then is actionMode cleared
     * before updateState runs.
     */
    fun finishActionMode(mode: ActionModeHandle?) {
        val wrapper = this.primary as ActionModeCallbackWrapper
        (wrapper.callback as ActionMode.Callback).onDestroyActionMode(wrapper.wrap(mode))
        val delegate: ActionBarDelegate = this.secondary as ActionBarDelegate
        if (delegate.actionModePopup != null) {
            delegate.window.decorView.removeCallbacks(delegate.showPopupRunnable)
        }
        if (delegate.actionModeView != null) {
            // Cancels an earlier fade so that two animations do not drive the alpha at once.
            val previous = delegate.fadeAnimation
            if (previous != null) {
                previous.cancel()
            }
            val animator = ViewCompat.animate(delegate.actionModeView)
            animator.alpha(0f)
            delegate.fadeAnimation = animator
            animator.setListener(AnimatorListener(this, 2))
        }
        (delegate.callbacks as ActivityCallbacks).onSupportActionModeFinished(delegate.actionMode)
        delegate.actionMode = null
        val viewGroup: ViewGroup? = delegate.subDecor
        J.c(viewGroup)
        delegate.updateState()
    }

    /**
     * The menus map keeps one MenuWrapperICS per menu, so repeated prepare calls reuse the same
     * wrapper; the callback must be non-null.
     */
    fun prepareActionMode(mode: ActionModeHandle?, menu: Menu?): Boolean {
        val viewGroup: ViewGroup? = (this.secondary as ActionBarDelegate).subDecor
        J.c(viewGroup)
        val wrapper: ActionModeCallbackWrapper = this.primary as ActionModeCallbackWrapper
        val callback: ActionMode.Callback? = wrapper.callback as ActionMode.Callback?
        val handle = wrapper.wrap(mode)
        val wrappedMenu: Menu? = menu
        val twoWayMap: MenuMapping = wrapper.menus as MenuMapping
        val cachedMenu: Menu? = twoWayMap.get(wrappedMenu) as Menu?
        var finalMenu = cachedMenu
        if (cachedMenu == null) {
            finalMenu = androidx.appcompat.view.menu.MenuWrapperICS(wrapper.context as Context, wrappedMenu as androidx.appcompat.view.menu.MenuBuilder?)
            twoWayMap.put(wrappedMenu, finalMenu)
        }
        return callback!!.onPrepareActionMode(handle, finalMenu)
    }

    /**
     * Reads under the same lock object as the other DAO methods.
     */
    fun getWorkSpecsForId(workSpecId: String): List<*> {
        synchronized(this.secondary!!) {
            return (this.primary as WorkDao).workSpecsFor(workSpecId)
        }
    }

    /**
     * Same lock as the other DAO reads; it may return null.
     */
    fun getWorkInfoById(id: WorkSpecId): WorkInfo? {
        synchronized(this.secondary!!) {
            return (this.primary as WorkDao).workInfoFor(id)
        }
    }

    override fun onComplete() {
        (this.primary as Observer).onComplete()
    }

    /**
     * Asks for a replacement source for the error. If that call throws, the Throwable is first
     * passed to Exceptions.throwIfFatal, then reported together with the original error. A null
     * source is reported as a NullPointerException whose cause is the original error. Otherwise
     * the source is subscribed to and the error itself is not forwarded here.
     */
    override fun onError(error: Throwable) {
        val observer = this.primary as Observer
        val source: CompletableSource?
        try {
            source = InAppMessageStreamManager.z(error)
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            observer.onError(CompositeException(e, error))
            return
        }
        if (source == null) {
            val npe: Throwable = NullPointerException("The CompletableConsumable returned is null")
            npe.initCause(error)
            observer.onError(npe)
            return
        }
        val sig = com.bumptech.glide.h_2(this, 3)
        (source as Completable).subscribe(sig)
    }

    /**
     * Same lock as the other DAO reads; it returns null when nothing matches.
     */
    fun getWorkInfoOrNull(id: WorkSpecId?): WorkInfo? {
        synchronized(this.secondary!!) {
            return (this.primary as WorkDao).findWorkInfo(id)
        }
    }

    /**
     * Decrements before checking, so an unbalanced call leaves the counter negative; a release at
     * count 0 sets it to -1 and throws.
     */
    @Synchronized
    fun release() {
        (primary as AtomicInteger).decrementAndGet()
        if ((primary as AtomicInteger).get() < 0) {
            throw IllegalStateException("Unbalanced call to unblock() detected.")
        }
    }

    /**
     * Sends with the current base log; any failure is logged under "BillingLogger" and never
     * thrown.
     */
    fun logEvent(event: zzhx?) {
        try {
            this.sendLog(event, this.primary as zzis?)
        } catch (e: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * The count is written into a rebuilt base log that replaces primary, so every later send
     * carries it. A non-zero duration is added only to this send's copy; zero sends the new base
     * unchanged.
     */
    fun logWithCountAndDuration(event: zzhx?, count: Int, duration: Long) {
        try {
            val builder = (this.primary as zzis).zzm() as zziq
            builder.zzm(count)
            this.primary = builder.zze() as zzis
            val nextLog: zzis = if (duration == 0L) {
                this.primary as zzis
            } else {
                val builder3 = (this.primary as zzis).zzm() as zziq
                builder3.zzo(duration)
                builder3.zze() as zzis
            }
            this.sendLog(event, nextLog)
        } catch (e: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * The flag goes into the event's nested part, and the base log is left untouched. A duration
     * of 0 sends the current base; any other value goes only into this send's copy.
     */
    fun logWithDurationAndFlag(event: zzhx?, duration: Long, flag: Boolean) {
        try {
            val builder = event!!.zzm() as zzhv
            val clientBuilder = event.zzB().zzm() as zzja
            clientBuilder.zza(flag)
            builder.zzn(clientBuilder)
            val log = builder.zze() as zzhx
            val nextLog: zzis? = if (duration == 0L) {
                this.primary as zzis?
            } else {
                val builder3 = (this.primary as zzis).zzm() as zziq
                builder3.zzo(duration)
                builder3.zze() as zzis
            }
            this.sendLog(log, nextLog)
        } catch (e: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Combines both behaviours: the count permanently updates primary, the flag changes only this
     * event, and a non-zero duration changes only this send.
     */
    fun logWithCountDurationAndFlag(event: zzhx?, count: Int, duration: Long, flag: Boolean) {
        try {
            val builder = (this.primary as zzis).zzm() as zziq
            builder.zzm(count)
            this.primary = builder.zze() as zzis
            val builderB = event!!.zzm() as zzhv
            val clientBuilder = event.zzB().zzm() as zzja
            clientBuilder.zza(flag)
            builderB.zzn(clientBuilder)
            val log = builderB.zze() as zzhx
            val nextLog: zzis = if (duration == 0L) {
                this.primary as zzis
            } else {
                val builder3 = (this.primary as zzis).zzm() as zziq
                builder3.zzo(duration)
                builder3.zze() as zzis
            }
            this.sendLog(log, nextLog)
        } catch (e: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Sends the details together with the current base log through the client; failures are only
     * logged.
     */
    fun logEventDetails(details: zzjo?) {
        try {
            val client = this.secondary as LogClient
            val builder = zzji.zzc()
            builder.zzn(this.primary as zzis?)
            builder.zzo(details)
            client.log(builder.zze() as zzji)
        } catch (e: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * A null event is dropped silently. The given log is attached as is, which lets callers pass a
     * copy that differs from primary.
     */
    fun sendLog(event: zzhx?, log: zzis?) {
        if (event == null) {
            return
        }
        try {
            val builder = zzji.zzc()
            builder.zzn(log)
            builder.zza(event)
            val bakedEvent = builder.zze() as zzji
            (this.secondary as LogClient).log(bakedEvent)
        } catch (e: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Like sendLog but carries a code instead of an event; a null code sends nothing.
     */
    fun sendLogWithCode(code: zzib?, log: zzis?) {
        if (code == null) {
            return
        }
        try {
            val builder = zzji.zzc()
            builder.zzn(log)
            builder.zzl(code)
            (this.secondary as LogClient).log(builder.zze() as zzji)
        } catch (e: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", e)
        }
    }
}
