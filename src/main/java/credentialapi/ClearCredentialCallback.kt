package credentialapi

/** The callback of a clear-credential-state request. */
typealias ClearCredentialCallback =
    androidx.credentials.CredentialManagerCallback<Void?, androidx.credentials.exceptions.ClearCredentialException>
