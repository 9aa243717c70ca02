package app.api

import android.content.Context
import android.content.SharedPreferences
import com.google.cloud.dialogflow.v2.SessionsSettings
import com.prilavex.autoreply.AppAutoReply
import com.google.api.core.ApiFunction
import com.google.api.gax.grpc.InstantiatingGrpcChannelProvider
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ClientInterceptor
import io.grpc.ManagedChannelBuilder
import io.grpc.MethodDescriptor
import java.net.URI

/**
 * Addresses of the outside servers the app talks to. Each comes from a setting whose default is
 * the address the code names, so a run can point a client at a server on this machine.
 *
 * A setting is read from the app's preferences file (named after the package), then from a JVM
 * system property of the same key, then falls back to the default.
 */
object ServerAddresses {
    const val OPENAI_KEY = "server_openai"
    const val GEMINI_KEY = "server_gemini"
    const val DIALOGFLOW_KEY = "server_dialogflow"
    const val DRIVE_KEY = "server_drive"
    const val SHEETS_KEY = "server_sheets"

    const val OPENAI_DEFAULT = "https://api.openai.com/"
    const val GEMINI_DEFAULT = "https://generativelanguage.googleapis.com/"
    /**
     * Unlike the HTTP roots, the Dialogflow default is host:port, the form that setEndpoint takes.
     */
    const val DIALOGFLOW_DEFAULT = "dialogflow.googleapis.com:443"
    const val DRIVE_DEFAULT = "https://www.googleapis.com/"
    const val SHEETS_DEFAULT = "https://sheets.googleapis.com/"

    /**
     * Any throwable while getting the app instance or its preferences gives null, so get falls
     * back to the system property instead of failing.
     */
    private fun prefs(): SharedPreferences? = try {
        val context = AppAutoReply.instance
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
    } catch (e: Throwable) {
        null
    }

    @JvmStatic
    fun get(key: String, default: String): String {
        val stored = prefs()?.getString(key, null)
        // A blank stored value counts as unset, so a value of only spaces falls through to the
        // system property.
        if (!stored.isNullOrBlank()) return stored
        val property = System.getProperty(key)
        if (!property.isNullOrBlank()) return property
        return default
    }

    /** Root of the chat-completions server, always ending with '/'. */
    @JvmStatic
    fun openAi(): String = withSlash(get(OPENAI_KEY, OPENAI_DEFAULT))

    @JvmStatic
    fun gemini(): String = withSlash(get(GEMINI_KEY, GEMINI_DEFAULT))

    /** Root URL given to the Drive client's builder. */
    @JvmStatic
    fun drive(): String = withSlash(get(DRIVE_KEY, DRIVE_DEFAULT))

    /** Root URL given to the Sheets client's builder. */
    @JvmStatic
    fun sheets(): String = withSlash(get(SHEETS_KEY, SHEETS_DEFAULT))

    /**
     * Points a Dialogflow settings builder at the configured server. The default keeps the
     * library's own TLS endpoint; "host:port" keeps TLS on that address, and "http://host:port"
     * talks plain gRPC and drops the call credentials, which gRPC only sends over TLS (a server on
     * this machine).
     */
    @JvmStatic
    fun dialogflow(builder: SessionsSettings.Builder): SessionsSettings.Builder {
        val address = get(DIALOGFLOW_KEY, DIALOGFLOW_DEFAULT)
        // An exact match with the default leaves the builder untouched, so the library keeps its
        // own endpoint and transport.
        if (address == DIALOGFLOW_DEFAULT) return builder
        if (address.startsWith("http://")) {
            val uri = URI(address)
            val target = uri.host + ":" + (if (uri.port > 0) uri.port else 80)
            builder.setEndpoint(target)
            // The channel is built by a provider whose configurator turns TLS off and adds
            // DropCallCredentials to every call on that channel.
            builder.setTransportChannelProvider(
                InstantiatingGrpcChannelProvider.newBuilder()
                    .setEndpoint(target)
                    .setChannelConfigurator(ApiFunction<ManagedChannelBuilder<*>, ManagedChannelBuilder<*>> { channel ->
                        channel.usePlaintext().intercept(DropCallCredentials)
                    })
                    .build()
            )
            return builder
        }
        builder.setEndpoint(address.removePrefix("https://").trimEnd('/'))
        return builder
    }

    /**
     * Sets the call credentials to null in each call's options before the call is created on the
     * channel.
     */
    private object DropCallCredentials : ClientInterceptor {
        override fun <ReqT, RespT> interceptCall(
            method: MethodDescriptor<ReqT, RespT>,
            callOptions: CallOptions,
            next: Channel
        ): ClientCall<ReqT, RespT> = next.newCall(method, callOptions.withCallCredentials(null))
    }

    /**
     * Maps a URL written against a default root onto the configured root of the same service;
     * any other URL is returned unchanged.
     */
    @JvmStatic
    fun rewrite(url: String): String {
        val openAi = openAi()
        // Skipped when the configured root is the default itself, which would only map a URL onto
        // itself.
        if (openAi != OPENAI_DEFAULT && url.startsWith(OPENAI_DEFAULT)) {
            // The path after the default root is kept, so the default root followed by
            // "v1/chat/completions" becomes the configured root followed by "v1/chat/completions".
            return openAi + url.substring(OPENAI_DEFAULT.length)
        }
        return url
    }

    /**
     * Adds a '/' only when one is missing: "x" becomes "x/", and "x/" stays as it is.
     */
    private fun withSlash(url: String): String = if (url.endsWith("/")) url else "$url/"
}
