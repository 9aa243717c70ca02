/*
 * Adapts one object to many unrelated callback interfaces by casting the held `target` to whatever
 * type each interface method needs. Each secondary constructor builds or wraps a target and fixes
 * the integer `kind` tag; for example, 15 is an OpenHelper, 11 a content provider client and 21 a
 * ContentInfo builder. Only forward, onComplete, onError, createTask and toString branch on
 * `kind`. Every other method assumes the target already has the matching type and throws
 * ClassCastException otherwise, so callers must use the constructor that fits the interface they
 * will call. Web messages come in through onPostMessage, which converts boundary proxies into
 * compat objects and hands them to a MessageListener target.
 */
package app.delegate

import adapter.NameHolder
import app.adapter.TaggedWrapper
import android.content.ClipData
import android.content.ContentProviderClient
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import android.view.ContentInfo
import android.view.GestureDetector
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import androidx.appcompat.widget.L0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.A_2
import boundary.BoundaryProxy
import cancel.Cancelable
import checks.ObjectChecks
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.internal.play_billing.zzbt
import com.google.android.gms.internal.play_billing.zzc
import com.prilavex.autoreply.ui.menureply.MenuConfigFragment
import com.wafflecopter.multicontactpicker.MultiContactPickerActivity
import components.Component
import components.CreatedComponent
import contactmodel.ContactEntry
import contentcompat.ContentInfoHelper
import databinding.MenuConfigBinding
import dbhelper.OpenHelper
import dbimpl.DatabaseHandle
import app.storage.DatabaseOpener
import dbopen.OpenedDatabase
import dependencies.Dependency
import encoding.EncodeOptions
import encoding.FileEncoder
import factory.InstanceFactory
import fontquery.ProviderQuery
import functions.Mapper
import listeners.TitleListener
import loader.ConfiguredLoader
import loader.FetcherFactory
import loader.Loader
import loader.LoaderConfig
import loader.LoaderFactory
import loader.LoaderRegistry
import loader.UriStreamLoader
import logging.WarningLogger
import options.LoadOptions
import pool.ArrayBufferPool
import reactive.CompletionObserver
import reactive.ItemObserver
import replyproxy.PeerCreator
import requests.PooledRequest
import result.ActivityResultListener
import result.ResultData
import rules.PatternRule
import rxops.OperatorSource
import screens.ProgressScreen
import shared.ArrayMapper
import sorting.IndexedComparator
import spec.ComponentSpec
import util.Chars
import webmessage.MessageData
import webmessage.MessageListener
import webport.PortWrapper
import zip.ZipState
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.InvocationHandler
import java.util.ArrayDeque
import java.util.Collections
import java.util.logging.Level
import java.util.logging.Logger
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface

/**
 * `target` is a var, so it can be swapped after construction, while `kind` stays fixed for the
 * object's lifetime and decides the branches in the tag-dependent methods.
 */
class TaggedDelegate(@JvmField var target: Any?, @JvmField val kind: Int) : WebMessageListenerBoundaryInterface,
    ActivityResultListener, TitleListener, InstanceFactory, LoaderFactory, FileEncoder, FetcherFactory,
    ProviderQuery, DatabaseOpener, WarningLogger, L0_2, androidx.core.view.c_2, ItemObserver,
    options.LoadOptionsFactory, CompletionObserver, Mapper
{

    // The wrapper's value may be null; the cast keeps that null as the target, with kind 1.
    constructor(wrapper: TaggedWrapper) : this(wrapper.value as zzbt?, 1)

    constructor(openHelper: OpenHelper) : this(openHelper, 15)

    // Kind 18 stores the name in a NameHolder. Any other kind gets a java.util.logging Logger of
    // that name, which warn() later writes to; for example, ("x", 3) yields Logger.getLogger("x").
    constructor(name: String, kind: Int) : this(
        when (kind) {
            18 -> NameHolder().also { it.name = name }
            else -> Logger.getLogger(name)
        },
        kind
    )

    // The source is not kept; only the observer becomes the target, so forward and onComplete pass
    // straight through to it under kind 28.
    constructor(source: OperatorSource, observer: CompletionObserver) : this(observer, 28)

    // The null handler argument makes the detector build its own handler on the constructing
    // thread's looper.
    constructor(context: Context, listener: android.view.GestureDetector.OnGestureListener) :
        this(GestureDetector(context, listener, null), 22)

    // Kind 8 gives the LoaderConfig that createTask uses, and kind 13 gives the empty deque that
    // recycle fills. Kind 19 and any unlisted kind leave the target null.
    constructor(kind: Int) : this(
        when (kind) {
            7 -> TaggedWrapper(100)
            8 -> LoaderConfig(7)
            13 -> {
                val table = Chars.TABLE
                ArrayDeque<PooledRequest>(0)
            }
            19 -> null
            else -> null
        },
        kind
    )

    // The unstable client can be null when no provider answers the URI; close() and query() both
    // tolerate a null target through safe calls, and close() is what releases the client.
    constructor(context: Context, uri: Uri) :
        this(context.contentResolver.acquireUnstableContentProviderClient(uri), 11)

    // The builder becomes the target that c, g and setExtras mutate, and build() turns it into the
    // finished content.
    constructor(clip: ClipData, source: Int) : this(ContentInfoHelper.newBuilder(clip, source), 21)

    private fun discard(item: Cancelable) = Unit

    // Under kind 26 the cancelable is dropped; under every other kind it goes to the wrapped
    // observer.
    override fun forward(item: Cancelable) {
        when (kind) {
            26 -> {
                discard(item)
            }
            else -> (target as CompletionObserver).forward(item)
        }
    }


    // The single value is wrapped in a one-element array because the zipper maps arrays; a null
    // result from it fails the check with the given message.
    override fun apply(value: Any?): Any? {
        return ((target as ZipState).zipper as ArrayMapper).apply(arrayOf(value)).also {
            ObjectChecks.requireNonNull(it, "The zipper returned a null value")
        }
    }

    // The response code is sent to the result receiver before any check, so the receiver gets it
    // even on failure, and the activity always finishes afterwards.
    override fun onActivityResult(result: Any?) {
        (target as ProxyBillingActivityV2).apply {
            val activityResult = result as ResultData
            val intent: Intent? = activityResult.data
            val responseCode: Int =
                zzc.zzh(intent, "ProxyBillingActivityV2").responseCode
            // The activity's result receiver is a private field of the billing library.
            (ProxyBillingActivityV2::class.java.getDeclaredField("zze").apply { isAccessible = true }
                .get(this) as android.os.ResultReceiver?)?.send(responseCode, intent?.extras)
            // -1 is Activity.RESULT_OK and 0 is the billing OK code, so a log line is written
            // whenever either side did not succeed.
            if (activityResult.resultCode != -1 || responseCode != 0) {
                zzc.zzn(
                    "ProxyBillingActivityV2",
                    "External offer dialog finished with resultCode: " + activityResult.resultCode + " and billing's responseCode: " + responseCode
                )
            }
            finish()
        }

    }

    // A null target yields a fresh default LoadOptions rather than failing.
    override fun build_2(): LoadOptions {
        return target as LoadOptions? ?: LoadOptions()
    }

    override fun c(uri: Uri?) {
        ContentInfoHelper.setLinkUri(target as ContentInfo.Builder, uri)
    }

    override fun close() {
        (target as ContentProviderClient?)?.close()
    }

    // Both spec fields are cast to non-null types, so a spec missing either one throws here.
    override fun create(): Any {
        val spec = target as ComponentSpec
        return CreatedComponent(spec.component as Component, spec.dependency as Dependency)
    }



    // The file name is ignored; this always returns a handle over the OpenHelper's own database.
    override fun open(fileName: String): OpenedDatabase {
        return DatabaseHandle((target as OpenHelper).getDatabase())
    }
    // The selection is fixed to "query = ?", so args should hold exactly one value for the
    // placeholder. A null client gives null, a RemoteException is logged and gives null, and other
    // exceptions propagate.
    override fun query(uri: Uri, projection: Array<String>?, args: Array<String>?): Cursor? {
       return try {
           (target as ContentProviderClient?)?.query(
           uri,
           projection,
           "query = ?",
           args,
           null,
           null
       )
   } catch (e: RemoteException) {
       Log.w("FontsProvider", "Unable to query the content provider", e)
       null
   }

    }

    // Glide's stream fetcher reads the URI through the ContentResolver held as target.
    override fun createFetcher(uri: Uri): com.bumptech.glide.load.data.DataFetcher<*> {
        return com.bumptech.glide.load.data.StreamLocalUriFetcher(target as ContentResolver, uri)
    }

    override fun g(value: Int) {
        ContentInfoHelper.setFlags(target as ContentInfo.Builder, value)
    }

    // These feature names are what the webview side checks before routing listener messages and
    // array-buffer payloads here.
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf(
            "WEB_MESSAGE_LISTENER",
            "WEB_MESSAGE_ARRAY_BUFFER"
        )
    }


    // Kind 8 builds a loader from the LoaderConfig created by the kind constructor; every other
    // kind returns a URI stream loader that uses this object as its factory.
    override fun createTask(registry: LoaderRegistry): Loader {
        return when (kind) {
            8 -> ConfiguredLoader(target as LoaderConfig, 1)

            else -> UriStreamLoader(this)
        }
    }

    // Removing callbacks tokened by the menu cancels the delayed task that k posted for it.
    override fun onItemHoverExit(menu: androidx.appcompat.view.menu.MenuBuilder, item: MenuItem) {
        (target as androidx.appcompat.view.menu.g_2).f.removeCallbacksAndMessages(menu)
    }

    // All pending hover tasks are cancelled first, then the list is scanned for the entry whose
    // `b` is this menu, and the entry after it becomes the task's next info. With three entries, a
    // match at index 1 gives list[2], while a match at index 2 gives null.
    override fun k(menu: androidx.appcompat.view.menu.MenuBuilder, item: androidx.appcompat.view.menu.MenuItemImpl) {
        (target as androidx.appcompat.view.menu.g_2).let {
            val handler = it.f
            handler.removeCallbacksAndMessages(null)
            val list = it.h
            val size = list.size
            var index = 0
            var parent = -1
            while (index < size) {
                if (menu === (list[index] as androidx.appcompat.view.menu.f_2).b) {
                    parent = index
                    break
                }
                index += 1
            }
            // A menu absent from the list posts nothing.
            if (parent == -1) return
            var nextInfo: androidx.appcompat.view.menu.f_2? = null
            val nextIndex = parent + 1
            if (nextIndex < list.size) {
                nextInfo = list[nextIndex] as androidx.appcompat.view.menu.f_2?
            }
            // The task runs 200 ms after the hover and is tokened by the menu so onItemHoverExit can cancel it.
            handler.postAtTime(SubMenuHoverTask(this, nextInfo, item, menu), menu, SystemClock.uptimeMillis() + 200L)

        }
    }

    // Selecting an item only changes the stored style and the title text; the binding may be null,
    // in which case the title is left untouched.
    override fun updateTitle(position: Int, title: String) {
      (target as MenuConfigFragment).apply {
          // The picked position is the menu's text style; the screen has no sheet left to close.
          menuConfig?.textStyle = position
          (binding as MenuConfigBinding?)?.menuTitle?.setText(title)
      }
    }

    // Copies the stream into the file through a pooled buffer and returns true only when every
    // write and the close succeed. An IOException is logged at debug level and yields false.
    override fun encode(data: Any?, file: File, options: EncodeOptions): Boolean {
        val stream = data as InputStream?
        val cached = target as ArrayBufferPool
        // The buffer is 64 KiB borrowed from the pool and handed back in the finally block
        // whatever the outcome.
        val buffer = cached.get(65536, ByteArray::class.java) as ByteArray?
        var success = false

        var os: OutputStream? = null
        try {
             os = FileOutputStream(file)

            var bytesRead: Int
            // read returns -1 at end of stream, and each pass writes only the bytesRead bytes
            // actually filled.
            while (stream!!.read(buffer).also { bytesRead = it } != -1) {
                os.write(buffer, 0, bytesRead)
            }
            os.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d(
                    "StreamEncoder", "Failed to encode data onto the OutputStream",
                    e
                )
            }
        } finally {
            // Closing again after a successful close is harmless for a FileOutputStream, and any
            // error here is ignored so it cannot override the result.
            if (os != null) {
                try {
                    os.close()
                } catch (e: IOException) {
                    // do nothing
                }
            }
            cached.put(buffer)
        }
        return success
    }
    // A null target does nothing; otherwise the soft keyboard tied to the view's window token is
    // hidden.
    fun hideKeyboard() {
        (target as View?)?.let { v ->
            (v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    // An empty pattern returns false. Otherwise a full match is tested only when the pattern
    // matches at the start of the text: pattern "ab" gives true for "ab", false for "abc" (the
    // full match fails) and false for "xab" (lookingAt fails).
    fun matchesPattern(text: CharSequence, pattern: PatternRule) : Boolean {
       pattern.pattern.takeIf { it.length > 0 }?.let { p ->
           (target as TaggedWrapper).getPattern(p).matcher(text).also {
               if (it.lookingAt()) {
                   return it.matches()
               }
           }
       }
       return false
    }



    // Under kind 26 the picker activity's views are updated once loading ends: `f` is shown when
    // `c` is empty, the selected count is passed to `h`, `k` is hidden and `d` is enabled.
    override fun onComplete() {
        when (kind) {
            26 -> {

                (target as MultiContactPickerActivity).apply {
                    if (c.size == 0)
                        f.visibility = View.VISIBLE
                    h?.let { adapter ->
                        adapter.getSelectedContacts()
                        MultiContactPickerActivity.h(this, adapter.getSelectedContacts().size)

                    }
                        k.visibility = View.GONE
                    d.isEnabled = true
                }

            }
            else -> (target as CompletionObserver).onComplete()
        }

    }

    // Under kind 26 the error only hides `k` and prints the trace; nothing is passed on.
    override fun onError(e: Throwable) {
        when (kind) {
            26 -> {
                (target as MultiContactPickerActivity).apply {
                    k.visibility = View.GONE
                    e.printStackTrace()
                }

            }
            // the error is passed on downstream as a completion
            else -> (target as CompletionObserver).onComplete()
        }
    }

    // Each arriving contact is added, selected when its id is in `m.i`, and the list is re-sorted
    // straight away, so the order holds while items are still streaming in.
    override fun onNext(item: Any?) {
        val contact = item as ContactEntry
        (target as MultiContactPickerActivity).apply {
            c.add(contact)
            if (m.i.contains(contact.id))
                h.select(contact.id)
            Collections.sort(c, IndexedComparator(7))
            h?.notifyDataSetChanged()
            k.visibility = View.GONE
        }
    }

    // Each JS port is wrapped in a PortWrapper. When payload support exists, type 0 becomes a
    // string message and type 1 an array buffer, while any other type gives null and the message
    // is dropped. Without payload support the legacy string data is used.
    override fun onPostMessage(
        view: WebView,
        message: InvocationHandler,
        sourceOrigin: Uri, isMainFrame: Boolean,
        reply: InvocationHandler
    ) {
        val boundaryInterfaceMessage = BoundaryProxy.proxyFor(
            WebMessageBoundaryInterface::class.java,
            message
        ) as WebMessageBoundaryInterface
        val jsPorts = boundaryInterfaceMessage.ports
        // The ports array must not be null; an empty array gives an empty wrapper array.
        val ports = arrayOfNulls<PortWrapper>(jsPorts!!.size)
        for (i in jsPorts.indices) {
            val port = PortWrapper(5)
            port.port = BoundaryProxy.proxyFor(
                WebMessagePortBoundaryInterface::class.java,
                jsPorts[i]
            ) as WebMessagePortBoundaryInterface
            ports[i] = port
        }
        val compatMessage: MessageData?
        if (WebFeatures.MESSAGE_PAYLOAD.isSupported()) {
            val messagePayloadBoundaryInterface =
                BoundaryProxy.proxyFor(
                    WebMessagePayloadBoundaryInterface::class.java,
                    boundaryInterfaceMessage.getMessagePayload()
                ) as WebMessagePayloadBoundaryInterface
            val type = messagePayloadBoundaryInterface.getType()
            compatMessage = when (type) {
                0 -> {
                    MessageData(messagePayloadBoundaryInterface.getAsString())
                }
                1 -> {
                    MessageData(messagePayloadBoundaryInterface.getAsArrayBuffer())
                }
                else -> {
                    null
                }
            }
        } else {
            compatMessage = MessageData(boundaryInterfaceMessage.getData())
        }
        if (compatMessage != null) {
            val replyProxy: IsomorphicObjectBoundaryInterface = BoundaryProxy.proxyFor(
                JsReplyProxyBoundaryInterface::class.java,
                reply
            ) as JsReplyProxyBoundaryInterface
            // getOrCreatePeer lets repeated messages from the same reply proxy reuse one
            // ReplyProxy instead of creating a new one each time.
            val replyHandler: ReplyProxy = replyProxy.getOrCreatePeer(
                PeerCreator(
                    replyProxy,
                    4
                )
            ) as ReplyProxy
            (target as MessageListener).onPostMessage(
                view,
                compatMessage,
                sourceOrigin,
                isMainFrame,
                replyHandler
            )
        }

    }

    // GONE rather than INVISIBLE, so the hidden container takes no layout space.
    fun setProgressVisible(Visible: Boolean) {
        ((target as ProgressScreen).binding.progressContainer as ConstraintLayout).visibility =
            if (Visible) View.VISIBLE else View.GONE
    }
    // Synchronized on this delegate so concurrent recycles do not race on the deque. Key and value
    // are cleared first, so pooled wrappers hold no stale references.
    @Synchronized
    fun recycle(wrapper: PooledRequest) {
        wrapper.key = null
        wrapper.value = null
        (target as ArrayDeque<PooledRequest>).offer(wrapper)
    }

   override fun setExtras(extras: Bundle?) {
        ContentInfoHelper.setExtras(target as ContentInfo.Builder, extras)
    }

    // Kind 14 prints the reward's type and amount; other kinds use the default Object string.
    override fun toString(): String {
        return when (kind) {
            14 -> {  (target as RewardItem).run { "RewardItem(type=${getType()}, amount=${getAmount()})" } }
            else -> super.toString()
        }
    }

    // The target must be the Logger made by the name constructor with a kind other than 18.
    override fun warn(s: String, t: Throwable) {
       (target as Logger).log(Level.WARNING, s, t)
    }

    // The platform ContentInfo is built first, wrapped, and then converted to the compat type.
    override fun build(): androidx.core.view.ContentInfoCompat {
        return androidx.core.view.ContentInfoCompat.toContentInfoCompat(TaggedWrapper((target as ContentInfo.Builder).build()).h())
    }

    // A view that is neither in edit mode nor a text editor defers to whatever already has focus
    // in its hierarchy. Otherwise the view requests focus itself. When nothing is focused, the
    // root's content view is used instead.
    fun requestInitialFocus() {

        (target as View?)?.let { currentFocus ->


                val newFocus: View? = (
                        if (!currentFocus.isInEditMode && !currentFocus.onCheckIsTextEditor()) {
                            currentFocus.rootView.findFocus()
                        } else {
                            currentFocus.requestFocus()
                            currentFocus
                        })
                        ?: currentFocus.rootView.findViewById<View>(android.R.id.content)

                // The runnable is posted only when the chosen view's window has focus, so nothing
                // runs for a window in the background.
                if (newFocus != null && newFocus.hasWindowFocus()) {
                    newFocus.post(A_2(0, newFocus))
                }

        }
    }


}
