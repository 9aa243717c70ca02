package app.credentials.error

/** A failed get-credential request. */
typealias CredentialException = androidx.credentials.exceptions.GetCredentialException
