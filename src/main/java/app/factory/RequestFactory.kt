/*
 * A lazy initializer that fetches the RequestLogger from the owner's Koin container on each call,
 * without a qualifier or parameters.
 */
package app.factory

import android.content.ComponentCallbacks
import app.api.RequestLogger
import org.koin.android.ext.android.getKoin

/**
 * Initializer of a lazily injected [RequestLogger]: resolves the single client from the owner's
 * Koin. Kinds 6 and 7 are the two injection sites and resolve the same way.
 */
class RequestFactory(private val owner: ComponentCallbacks, private val kind: Int) : () -> RequestLogger {
    override fun invoke(): RequestLogger = owner.getKoin().get(RequestLogger::class, null, null)
}
