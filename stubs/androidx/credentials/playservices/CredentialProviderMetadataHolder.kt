// Stand-in for the manifest holder service of the Google Play services Credential Manager provider
// (androidx.credentials:credentials-play-services-auth): it only carries the
// "androidx.credentials.CREDENTIAL_PROVIDER_KEY" meta-data that names
// CredentialProviderPlayServicesImpl, and is never started.
package androidx.credentials.playservices

import android.app.Service
import android.content.Intent
import android.os.IBinder

class CredentialProviderMetadataHolder : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
