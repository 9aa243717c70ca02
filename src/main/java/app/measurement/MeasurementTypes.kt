/*
 * Gathers androidx measurement request aliases, a holder for a source request and a block that
 * registers sources. RegisterSourceBlock runs inside a coroutine scope and starts one child launch
 * per registration uri. Registrations therefore run concurrently, and invoke returns as soon as
 * they are started.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** androidx's measurement DeletionRequest. */
typealias DeletionRequest = androidx.privacysandbox.ads.adservices.measurement.DeletionRequest

/** androidx's WebSourceRegistrationRequest. */
typealias WebSourceRequest = androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest

/** androidx's WebTriggerRegistrationRequest. */
typealias WebTriggerRequest = androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest

/** Sources to register: the registration uris and the input event that led to them (may be null). */
class RegisterSourceRequest(val registrationUris: List<Uri>, val inputEvent: InputEvent?)

/** The measurement client on API 33 and later (the platform's MeasurementManager). */
class MeasurementApi33Client(manager: MeasurementManager) : MeasurementClient(manager)

/** Registers each source of a request in a child coroutine. */
class RegisterSourceBlock(
    private val client: MeasurementClient,
    private val request: RegisterSourceRequest?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null request registers nothing.
        val sources = request ?: return
        for (uri in sources.registrationUris) {
            // Each launch passes the same inputEvent, which may be null.
            scope.launch { client.registerSource(uri, sources.inputEvent) }
        }
    }
}
