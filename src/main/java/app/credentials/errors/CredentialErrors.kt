package app.credentials.errors

import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.ClearCredentialProviderConfigurationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException

/** No credential provider is available for a get request. */
@Suppress("FunctionName")
fun CredentialException(message: String, kind: Int): GetCredentialException =
    GetCredentialProviderConfigurationException(message)

/** No credential provider is available for a clear request. */
@Suppress("FunctionName")
fun ClearStateException(): ClearCredentialException =
    ClearCredentialProviderConfigurationException(
        "clearCredentialStateAsync no provider dependencies found - please ensure the desired provider dependencies are added"
    )
