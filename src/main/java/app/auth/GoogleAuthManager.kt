/*
 * Holds Google sign-in state: an in-memory Account, a pending consent intent, and login fields
 * saved in AppPreferences. signIn runs a credential request, saves the ID token's name, email,
 * picture URI and token to prefs, and sets account. loadStoredCredential runs the same request
 * without saving anything. isSignedIn rebuilds account from the saved email, and signOut clears
 * all of it. fetchAccessToken delegates to AccessTokenCoroutine, which reads account and sets
 * recoveryIntent, exposed as signInIntent. Credential requests use activity as their context when
 * it is set, otherwise context.
 */
package app.auth

import android.accounts.Account
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.edit
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import app.navigation.CredentialProvider
import app.prefs.AppPreferences
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.prilavex.autoreply.ui.MainActivity

class GoogleAuthManager(val context: Context,val env : AppPreferences) {
    /**
     * Its type is "com.google" and its name is the ID token's id. It stays null until signIn,
     * loadStoredCredential or an isSignedIn rebuild sets it.
     */
    var account: Account? = null
    /**
     * AccessTokenCoroutine sets this to the consent intent of a UserRecoverableAuthException and
     * resets it to null after a token succeeds; signOut also clears it.
     */
    var recoveryIntent: Intent? = null

    private val credentialManager = CredentialProvider(context, 6)

    var activity: MainActivity? = null

    /** The result callback of a consent screen still open; cleared when its result arrives. */
    var pendingCallback: Any? = null

    /** The consent screen to show when a token needs the user's approval. */
    val signInIntent: Intent?
        get() = recoveryIntent

    /** The drive.file access token of the account, or null (see recoveryIntent). */
    suspend fun fetchAccessToken(): String? = AccessTokenCoroutine(this).invoke()

    /**
     * Runs the sign-in credential request and, for a Google ID token credential, sets account and
     * returns it as a SignInAccount without touching prefs. Any other credential type, or any
     * failure, gives null.
     */
    suspend fun loadStoredCredential(): SignInAccount? {

        try {

            val getCredentialOption = GetSignInWithGoogleOption.Builder(serverClientId = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .build()
            val request = GetCredentialRequest(listOf(getCredentialOption))
            val activityContext = activity ?: context
            val result = credentialManager.getCredential(
                context = activityContext,
                request = request
            )
            // If the result is some other type, the cast throws ClassCastException, and the
            // generic catch turns it into null.
            val credential = (result as GetCredentialResponse).credential
            if (credential is CustomCredential &&
                credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL
            ) {
                val googleIdCredential = GoogleIdTokenCredential.createFrom(credential.data)
                // Set the account for future token requests
                account = Account(googleIdCredential.id, "com.google")
                // The ID token's id fills both id and email; a missing display name or token
                // becomes an empty string.
                return SignInAccount(
                    id = googleIdCredential.id,
                    email = googleIdCredential.id,
                    displayName = googleIdCredential.displayName ?: "",
                    idToken = googleIdCredential.idToken ?: ""
                )
            }
            return null
        } catch (e: NoCredentialException) {
            // NoCredentialException is a subclass of GetCredentialException, so this catch has to
            // come first to log the no-credential case at debug level.
            Log.d("GoogleAuthManager", "No stored credentials found")
            return null
        } catch (e: GetCredentialException) {
            Log.e("GoogleAuthManager", "Error getting credentials", e)
            return null
        } catch (e: Exception) {
            Log.e("GoogleAuthManager", "Unexpected error getting credentials", e)
            return null
        }

    }

    /**
     * Returns true when account is set, first rebuilding account from loginUserEmail if it is null
     * but a non-empty loginUserToken is stored. For example, a saved token with email E gives
     * Account(E, "com.google") and true, while no token and a null account give false.
     */
    fun isSignedIn(): Boolean {

        var y = env.prefs.getString("loginUserToken", "") ?: ""

        if (y.isNotEmpty()) {
            if(account == null) {
                val email =
                    env.prefs.getString("loginUserEmail", "") ?: ""
                account = Account(email, "com.google")
            }
        }

        return account != null
    }

    /**
     * On success it writes the login fields that isSignedIn reads and signOut removes, then sets
     * account. A failed request or a credential of another type returns null and leaves prefs
     * unchanged.
     */
    suspend fun signIn(): SignInAccount? {


        try {
            // Use only the basic Google Sign-In option without Drive scope
            val googleIdOption = GetSignInWithGoogleOption.Builder(
                serverClientId = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"
            ).build()

            val request = GetCredentialRequest(listOf(googleIdOption))

            // Use activity context if available, otherwise application context
            val activityContext = activity ?: context

            val result = credentialManager.getCredential(
                context = activityContext,
                request = request
            )

            val credential = (result as GetCredentialResponse).credential
            if (credential is CustomCredential &&
                credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                val googleIdCredential = GoogleIdTokenCredential.createFrom(credential.data)

                // Each field goes through its own edit block, and each block applies on its own; a
                // missing name or picture URI is stored as an empty string.
                env.prefs.edit {
                    putString("loginUserName", googleIdCredential.displayName ?: "")
                }
                env.prefs.edit {
                    putString("loginUserEmail", googleIdCredential.id)
                }
                env.prefs.edit {
                    putString("loginUserProfileImageUrl",googleIdCredential.profilePictureUri?.toString() ?: "")
                }

                // This is the key isSignedIn checks, and it is written after the other three
                // fields.
                env.prefs.edit {putString("loginUserToken",googleIdCredential.idToken)}


                // Set the account for future token requests
                account = Account(googleIdCredential.id, "com.google")

                Log.d("GoogleAuthManager", "Sign-in successful for: ${googleIdCredential.id}")

                return SignInAccount(
                    id = googleIdCredential.id,
                    email = googleIdCredential.id,
                    displayName = googleIdCredential.displayName ?: "",
                    idToken = googleIdCredential.idToken ?: ""
                )
            } else {
                Log.w("GoogleAuthManager", "Unexpected credential type")
                return null
            }
        } catch (e: GetCredentialException) {
            e.printStackTrace()
            Log.e("GoogleAuthManager", "Sign-in failed", e)
            return  null
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("GoogleAuthManager", "Unexpected error during sign-in", e)
            return null
        }


    }

    /**
     * Clears credential state, then account, recoveryIntent and the four saved login keys, so
     * isSignedIn returns false afterwards. If clearing the credential state throws, the error is
     * logged and nothing local is cleared.
     */
    suspend fun signOut() {
        Log.d("GoogleAuthManager", "Signing out user")
        try {
            // Clear credentials from the credential manager
            credentialManager.clearCredentialState(ClearCredentialStateRequest())
            // Clear the account, and the login signIn stored (isSignedIn rebuilds it from there)
            account = null
            recoveryIntent = null
            env.prefs.edit {
                remove("loginUserName"); remove("loginUserEmail"); remove("loginUserProfileImageUrl"); remove("loginUserToken")
            }

            Log.d("GoogleAuthManager", "User signed out successfully")
        } catch (e: Exception) {
            Log.e("GoogleAuthManager", "Error signing out", e)
        }
    }

    /**
     * DRIVE_SCOPE is the "oauth2:"-prefixed string that GoogleAuthUtil.getToken takes, and it
     * names only drive.file, not the spreadsheets scope in DRIVE_SCOPES.
     */
    companion object {
        // OAuth scopes for Drive and Sheets access
        val DRIVE_SCOPES = listOf(
            "https://www.googleapis.com/auth/drive.file",
            "https://www.googleapis.com/auth/spreadsheets"
        )
        // Scope string used for access token requests
        val DRIVE_SCOPE = "oauth2:https://www.googleapis.com/auth/drive.file"
    }
}
