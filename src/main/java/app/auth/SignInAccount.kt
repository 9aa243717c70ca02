/*
 * Holds the signed-in user's id, email, display name and ID token as GoogleAuthManager returns
 * them.
 */
package app.auth

/**
 * Data class for user information
 */
data class SignInAccount(
    val id: String,
    val email: String,
    val displayName: String,
    val idToken: String
) {
    override fun toString(): String =
        "GoogleSignInAccount(id=$id, email=$email, displayName=$displayName, idToken=$idToken)"
}
