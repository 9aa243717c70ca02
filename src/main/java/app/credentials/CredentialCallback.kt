package app.credentials

/**
 * Receives the answer of a credential request: onResult with the response, onFailure with the
 * exception; onError is the provider-side name of onFailure.
 */
interface CredentialCallback {
    fun onResult(obj: Any?)
    fun onFailure(obj: Any?)
    fun onError(e: Any?) = onFailure(e)
}

/** The answer of a get-credential request. */
typealias CredentialResponse = androidx.credentials.GetCredentialResponse
