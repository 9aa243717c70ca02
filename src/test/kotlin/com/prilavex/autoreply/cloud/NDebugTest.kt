package com.prilavex.autoreply.cloud

import app.auth.GoogleAuthManager
import app.loaders.CredentialProviders
import com.prilavex.autoreply.AppTest
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NDebugTest : AppTest() {
    @Test
    fun probe() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        val auth = GlobalContext.get().get<GoogleAuthManager>()
        try {
            val p = CredentialProviders.bestProvider(app, androidx.credentials.GetCredentialRequest(listOf(
                com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption.Builder("x").build())))
            println("PROVIDER " + p)
            println("SIGNIN " + runBlocking { withTimeout(5000) { auth.signIn() } })
        } catch (e: Throwable) { println("PROBE FAILED"); e.printStackTrace(System.out) }
    }
}
