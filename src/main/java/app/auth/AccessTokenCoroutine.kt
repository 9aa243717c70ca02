/*
 * Fetches an OAuth access token for the drive.file scope on behalf of a GoogleAuthManager, reading
 * its account and writing its recoveryIntent. It uses the manager's cached account, or else the
 * stored-credential lookup, and then asks GoogleAuthUtil for a token. On success recoveryIntent is
 * cleared. When consent is required, the consent intent is stored there instead, so a caller that
 * gets null can check recoveryIntent to tell consent from other failures.
 */
package app.auth

import android.accounts.Account
import android.util.Log
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.UserRecoverableAuthException

class AccessTokenCoroutine(private val manager: GoogleAuthManager) {

    suspend operator fun invoke(): String? {
        Log.d("GoogleAuthManager", "getAccessToken: Starting OAuth token request")

        // loadStoredCredential also sets manager.account when it succeeds, so later calls skip the
        // credential request.
        val targetAccount = manager.account ?: manager.loadStoredCredential()?.let { Account(it.email, "com.google") }

        if (targetAccount == null) {
            Log.e("GoogleAuthManager", "getAccessToken: No account available")
            return null
        }

        Log.d("GoogleAuthManager", "getAccessToken: Using account: ${targetAccount.name}")
        val requestedScopes = GoogleAuthManager.DRIVE_SCOPE
        Log.d("GoogleAuthManager", "getAccessToken: Requesting scopes: $requestedScopes")

        return try {
            val token = GoogleAuthUtil.getToken(
                manager.context,
                targetAccount,
                requestedScopes,
            )
            manager.recoveryIntent = null
            Log.d("GoogleAuthManager", "Obtained access token for ${targetAccount.name}")
            token
        } catch (e: UserRecoverableAuthException) {
            Log.w("GoogleAuthManager", "User consent needed for OAuth scopes", e)

            Log.w("GoogleAuthManager", "UserRecoverableAuthException details: ${e.message}")

            manager.recoveryIntent = e.intent
            null
        } catch (e: Exception) {
            Log.e("GoogleAuthManager", "Failed to get access token", e)
            Log.e("GoogleAuthManager", "Exception type: ${e.javaClass.simpleName}")
            Log.e("GoogleAuthManager", "Exception message: ${e.message}")
            null
        }

    }

}
