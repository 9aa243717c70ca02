/*
 * Wraps the provider that CredentialProviders picks, so callers can pass untyped callbacks. find
 * resolves a provider for the lookup's context and wraps it, or returns null. Provider then
 * forwards clear and get calls unchanged to the androidx provider.
 */
package app.loaders

import android.content.Context
import android.os.CancellationSignal
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.GetCredentialException
import java.util.concurrent.Executor

/** Finds the credential provider that serves a request (the app's declared provider). */
class ProviderLookup(val context: Context) {

    /** A found provider; callbacks of the app's own callback types are handed to it. */
    class Provider(val provider: CredentialProvider) {
        fun onClearCredential(
            request: ClearCredentialStateRequest, signal: CancellationSignal?, executor: Executor,
            callback: CredentialManagerCallback<Void?, ClearCredentialException>,
        ) = provider.onClearCredential(request, signal, executor, callback)

        /**
         * The cast checks only that callback is a CredentialManagerCallback. Its response and
         * error types are unchecked, so a mismatch shows up only when the provider calls it.
         */
        @Suppress("UNCHECKED_CAST")
        fun onGetCredential(context: Context, request: GetCredentialRequest, signal: CancellationSignal?, executor: Executor, callback: Any) =
            provider.onGetCredential(
                context, request, signal, executor,
                callback as CredentialManagerCallback<GetCredentialResponse, GetCredentialException>
            )
    }

    companion object {
        /** [request] is a GetCredentialRequest or the type name of a clear request; null when no provider. */
        @JvmStatic
        fun find(lookup: ProviderLookup, request: Any): Provider? {
            // When bestProvider gives null, null is returned without wrapping.
            return CredentialProviders.bestProvider(lookup.context, request)?.let { Provider(it) }
        }
    }
}
