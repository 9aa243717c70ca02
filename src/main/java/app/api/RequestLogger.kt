/*
 * Builds the reply engine's Retrofit client once and acts as that client's interceptor. Every
 * outgoing request passes through intercept, which may move it to another server root with
 * ServerAddresses.rewrite. It then logs the request, sends it and logs the response code.
 */
package app.api

import android.util.Log
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Holds the Retrofit client of the reply engine, built on first use. Every request is logged with
 * its method, address and answer code, and an address written against a default server root is
 * moved to the root configured in [ServerAddresses].
 */
class RequestLogger : Interceptor {

    /**
     * SYNCHRONIZED, so concurrent first reads build only one client. The base address is read from
     * the settings at that moment and not read again.
     */
    val apiService: Lazy<ApiService> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Reads may take twice as long as connecting or writing: up to 120 s, against 60 s for
        // each of the other two.
        val client = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(this)
            .build()
        // Retrofit requires a base URL that ends in '/', and openAi guarantees that.
        Retrofit.Builder()
            // Every call passes its own full URL; the base only satisfies the builder.
            .baseUrl(ServerAddresses.openAi())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val target = ServerAddresses.rewrite(request.url.toString())
        // The request is rebuilt only when its address changes, so other calls go out as they
        // came.
        if (target != request.url.toString()) {
            request = request.newBuilder().url(target).build()
        }
        Log.d(TAG, "--> " + request.method + " " + request.url)
        val response = chain.proceed(request)
        // The logged URL is the rewritten one, the address that was actually sent.
        Log.d(TAG, "<-- " + response.code + " " + request.url)
        return response
    }

    companion object {
        private const val TAG = "RequestLogger"
    }
}
