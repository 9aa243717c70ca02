// Stand-in for Google sign-in (Google Play services' account and token service), which cannot be
// had here. It names the one Google account the device "has": a setting, read from the app's
// preferences file (named after the package) and then from a JVM system property of the same key.
package androidx.credentials.playservices

import android.content.Context

object StandInAccount {
    /** E-mail of the account; "none" means the device has no Google account. */
    const val EMAIL_KEY = "signin_account_email"
    const val NAME_KEY = "signin_account_name"
    const val DEFAULT_EMAIL = "user@example.com"
    const val DEFAULT_NAME = "Example User"

    private fun setting(context: Context, key: String, default: String): String {
        val stored = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            .getString(key, null)
        if (!stored.isNullOrBlank()) return stored
        val property = System.getProperty(key)
        if (!property.isNullOrBlank()) return property
        return default
    }

    /** The account's e-mail, or null when the device has none. */
    @JvmStatic
    fun email(context: Context): String? =
        setting(context, EMAIL_KEY, DEFAULT_EMAIL).takeIf { it != "none" }

    @JvmStatic
    fun displayName(context: Context): String = setting(context, NAME_KEY, DEFAULT_NAME)

    /** The ID token of a sign-in: it names the account, and no server checks it here. */
    @JvmStatic
    fun idToken(email: String): String = "stand-in-id-token." + email

    /** The OAuth access token for a scope: it names the account and the scope. */
    @JvmStatic
    fun accessToken(email: String, scope: String): String =
        "stand-in-access-token." + email + "." + scope.removePrefix("oauth2:").substringAfterLast('/')
}
