package webmessage

import android.net.Uri
import android.webkit.WebView

/** A message posted from a page: text or bytes. */
class MessageData private constructor(@JvmField val text: String?, @JvmField val bytes: ByteArray?) {
    constructor(text: String?) : this(text, null)
    constructor(bytes: ByteArray?) : this(null, bytes)
}

/** Receives messages posted by a page. */
interface MessageListener {
    fun onPostMessage(view: WebView, message: MessageData, sourceOrigin: Uri, isMainFrame: Boolean, reply: Any?)
}
