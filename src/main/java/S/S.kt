package S

import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialCustomException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialInterruptedException
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import androidx.credentials.exceptions.GetCredentialUnknownException

// R8 names of the credentials library's exception classes (androidx.credentials.exceptions).

/**
 * R8 merged the plain exception classes into one with a kind: 0 cancellation, 2 interrupted,
 * 3 provider configuration, anything else unknown.
 */
fun c_2(message: CharSequence?, kind: Int): GetCredentialException = when (kind) {
    0 -> GetCredentialCancellationException(message)
    2 -> GetCredentialInterruptedException(message)
    3 -> GetCredentialProviderConfigurationException(message)
    else -> GetCredentialUnknownException(message)
}

/** GetCredentialCustomException(type, message) */
fun c_2(message: CharSequence?, type: String): GetCredentialException = GetCredentialCustomException(type, message)
