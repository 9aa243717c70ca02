/*
 * D takes no arguments, reads and writes no state and returns at once, so calling it anywhere has
 * no effect.
 */
package com.applovin.impl.adview

/**
 * The shrunk build's outlined API-26 step that AppAutoReply calls before it builds each
 * notification channel. Its result was never used and the channel is built by the caller, so
 * nothing is left for it to do.
 */
object r_2 {
    @JvmStatic
    fun D() {
    }
}
