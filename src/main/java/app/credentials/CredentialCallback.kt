/*
 * Adapts the credential library's typed callback to a pair of untyped methods, onResult and
 * onFailure, so every answer goes through them.
 */
package app.credentials

import androidx.credentials.CredentialManagerCallback
import androidx.credentials.exceptions.GetCredentialException

/**
 * Receives the answer of a credential request: onResult with the response, onFailure with the
 * exception. It is the credential library's callback too, so a provider can answer it directly.
 */
interface CredentialCallback : CredentialManagerCallback<Any?, GetCredentialException> {
    override fun onResult(obj: Any?)
    fun onFailure(obj: Any?)
    /**
     * Passes the typed GetCredentialException on to onFailure, so implementers only need to handle
     * onFailure.
     */
    override fun onError(e: GetCredentialException) = onFailure(e)
}

/** The answer of a get-credential request. */
typealias CredentialResponse = androidx.credentials.GetCredentialResponse
