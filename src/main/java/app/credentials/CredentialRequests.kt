/*
 * Bridges the Credential Manager's callback-style calls into coroutines. A CancelHandler is
 * attached to the request's coroutine so that cancelling it also cancels the provider's
 * CancellationSignal. ClearStateCallback resumes the sign-out coroutine with either success or the
 * provider's ClearCredentialException.
 */
package app.credentials

import android.os.CancellationSignal
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.exceptions.ClearCredentialException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** A get-credential request. */
typealias CredentialRequest = androidx.credentials.GetCredentialRequest

/** A clear-credential-state (sign-out) request. */
typealias ClearStateRequest = androidx.credentials.ClearCredentialStateRequest

/** Cancels a provider request when its coroutine is cancelled. */
class CancelHandler(val signal: CancellationSignal, val kind: Int) : (Throwable?) -> Unit {
    /**
     * The cause is ignored, so the signal is cancelled whenever this handler is invoked; kind
     * plays no part.
     */
    override fun invoke(cause: Throwable?) {
        signal.cancel()
    }
}

/** Resumes the sign-out coroutine with the provider's answer. */
class ClearStateCallback(val continuation: CancellableContinuation<Unit>) :
    CredentialManagerCallback<Void?, ClearCredentialException> {
    override fun onResult(result: Void?) {
        // The isActive check keeps a late answer from resuming a continuation that has already
        // been cancelled or resumed.
        if (continuation.isActive) continuation.resume(Unit)
    }

    override fun onError(e: ClearCredentialException) {
        // Failures are resumed the same way, guarded by the same check, and surface as the
        // exception the suspended call throws.
        if (continuation.isActive) continuation.resumeWithException(e)
    }
}

/** Runs the provider's callbacks on the calling thread. */
typealias DirectExecutor = app.concurrent.DirectExecutor
