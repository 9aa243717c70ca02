package credentialerrors

import androidx.credentials.exceptions.ClearCredentialException

/** A clear-credential failure of a given [type]. */
class TypedCredentialError(message: String, type: String) : ClearCredentialException(type, message)

/** The device has no credential manager. */
typealias UnsupportedCredentialError = androidx.credentials.exceptions.GetCredentialUnsupportedException
