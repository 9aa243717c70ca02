/*
 * Holds an empty service interface and an interceptor that forwards every request unchanged.
 */
package app.api

import okhttp3.Interceptor
import okhttp3.Response

/** The service interface of the on-device endpoint (ProviderFactory kind 9); it declares no calls yet. */
interface LocalApi

/** Passes each call of the local client through unchanged. */
class ApiInterceptor : Interceptor {
    /**
     * The original request goes on as it is, and the server's response is returned as received.
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
