/*
 * Serves one context in several roles: it loads drawables by resource id, starts metadata loading
 * on a background executor, clears or fetches credentials through a provider found for the
 * request, and picks a loader target by kind. The credential methods wrap callback-based provider
 * calls in a cancellable coroutine and tie cancellation to the CancellationSignal given to the
 * provider.
 */
package app.navigation

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.CancellationSignal
import app.callbacks.LoaderCallback
import app.collections.DrawableLoader
import app.credentials.CancelHandler
import app.credentials.ClearStateCallback
import app.credentials.ClearStateRequest
import app.credentials.CredentialRequest
import app.credentials.DirectExecutor
import app.credentials.errors.ClearStateException
import app.credentials.errors.CredentialException
import app.emoji.MetadataLoader
import app.emoji.NamedThreadFactory
import app.loaders.ContextLoader
import app.loaders.LoaderFactory
import app.loaders.MultiLoaderFactory
import app.loaders.ProviderLookup
import app.loaders.ResourceLoader
import app.loaders.ResourceOpener
import app.loaders.Target
import app.ads2.DispatchRunnable as TaskRunnable
import app.adapter.TaggedWrapper
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.suspendCancellableCoroutine

class CredentialProvider : LoaderFactory, ResourceOpener, MetadataLoader {
    val kind: Int
    val context: Context

    constructor(context: Context, kind: Int) {
        this.kind = kind
        this.context = context
    }

    /**
     * Keeps only the application context, so a passed activity is not retained; kind 7 falls to
     * the default branch of build.
     */
    constructor(context: Context) {
        kind = 7
        this.context = context.applicationContext
    }

    override fun dataClass(): Class<*> = Drawable::class.java

    override fun open(id: Int, theme: Resources.Theme?, resources: Resources): Any? {
        return DrawableLoader.load(context, context, id, theme)
    }

    /**
     * The pool has no core threads and at most one worker, and the LinkedBlockingDeque is
     * unbounded, so extra tasks wait in the queue instead of being rejected.
     */
    override fun load(callback: LoaderCallback) {
        val threadFactory = NamedThreadFactory("EmojiCompatInitializer")
        val executor = ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, LinkedBlockingDeque(), threadFactory)
        // Lets the idle worker end after the 15-second keep-alive, so no thread lingers once
        // loading is done.
        executor.allowCoreThreadTimeOut(true)
        executor.execute(TaskRunnable(this, 23, callback, executor))
    }

    override fun close(data: Any?) {
        val drawable = data as Drawable?
    }

    suspend fun clearCredentialState(request: ClearStateRequest) {
        // The continuation goes to ClearStateCallback, and cancelling the coroutine cancels the
        // signal handed to the provider.
        suspendCancellableCoroutine<Unit> { continuation ->
            val signal = CancellationSignal()
            continuation.invokeOnCancellation(CancelHandler(signal, 0))
            val callback = ClearStateCallback(continuation)
            val executor = DirectExecutor(0)
            val provider = ProviderLookup.find(ProviderLookup(context), "androidx.credentials.TYPE_CLEAR_RESTORE_CREDENTIAL")
            // With no provider for the clear-restore type, the error goes through the same
            // callback instead of being thrown here.
            if (provider == null) {
                callback.onError(ClearStateException())
            } else {
                provider.onClearCredential(request, signal, executor, callback)
            }
        }
    }

    suspend fun getCredential(context: Context, request: CredentialRequest): Any? =
        suspendCancellableCoroutine<Any?> { continuation ->
            val signal = CancellationSignal()
            continuation.invokeOnCancellation(CancelHandler(signal, 1))
            val callback = TaggedWrapper(continuation, 17)
            val executor = DirectExecutor(0)
            val provider = ProviderLookup.find(ProviderLookup(context), request)
            // A missing provider is reported as CredentialException with code 3 through the
            // callback the provider would have used.
            if (provider == null) {
                callback.onError(
                    CredentialException(
                        "getCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added",
                        3
                    )
                )
            } else {
                provider.onGetCredential(context, request, signal, executor, callback)
            }
        }

    /**
     * Kind 2 uses this object as the resource opener, and kind 4 asks the factory for an Int to
     * AssetFileDescriptor loader. Kind 3 builds ContextLoader with 0, and any other kind,
     * including 7 from the one-argument constructor, builds it with 1.
     */
    override fun build(factory: MultiLoaderFactory): Target {
        return when (kind) {
            2 -> ResourceLoader(context, this)
            3 -> ContextLoader(context, 0)
            4 -> {
                val loader = factory.build(Int::class.javaObjectType, AssetFileDescriptor::class.java)
                ResourceLoader(context, loader)
            }
            else -> ContextLoader(context, 1)
        }
    }
}
