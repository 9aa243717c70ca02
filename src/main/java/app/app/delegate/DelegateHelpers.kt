/*
 * Holds small WebView and menu helpers: a holder for a reply proxy, a check of one WebView
 * feature, and a delayed task for hovered menu entries.
 */
package app.delegate

/** The app-side peer of a page's reply proxy. */
class ReplyProxy(val proxy: Any?)

/** WebView features checked before using them. */
enum class WebFeatures {
    MESSAGE_PAYLOAD;

    /**
     * Every constant checks the same feature, the array-buffer payload of web messages.
     */
    fun isSupported(): Boolean = androidx.webkit.WebViewFeature.isFeatureSupported("WEB_MESSAGE_ARRAY_BUFFER")
}

/**
 * Posted when a menu entry is hovered: after the delay the next open submenu ([next]) is closed so
 * the hovered entry's own submenu can show.
 */
class SubMenuHoverTask(val owner: TaggedDelegate, val next: Any?, val item: Any?, val menu: Any?) : Runnable {
    /**
     * Does something only when menu is a MenuBuilder; with any other value the run does nothing.
     */
    override fun run() {
        (menu as? androidx.appcompat.view.menu.MenuBuilder)?.let { (next as? androidx.appcompat.view.menu.f_2)?.b?.close(true) }
    }
}
