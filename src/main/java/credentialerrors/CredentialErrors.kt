package credentialerrors

import androidx.credentials.exceptions.ClearCredentialCustomException
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.ClearCredentialUnsupportedException

/** A clear-credential failure of a given [type] (the unsupported type gives the library's own exception). */
@Suppress("FunctionName")
fun TypedCredentialError(message: String, type: String): ClearCredentialException =
    if (type == "androidx.credentials.TYPE_CLEAR_CREDENTIAL_UNSUPPORTED_EXCEPTION") ClearCredentialUnsupportedException(message)
    else ClearCredentialCustomException(type, message)

/** The device has no credential manager. */
typealias UnsupportedCredentialError = androidx.credentials.exceptions.GetCredentialUnsupportedException
