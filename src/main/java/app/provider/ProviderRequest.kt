/*
 * Subclasses supply the failure target that a failed request is reported to.
 */
package app.provider

import app.tasks2.DialogflowContinuation

/** A credential-provider request whose [result] receives a failure. */
abstract class ProviderRequest {
    abstract val result: DialogflowContinuation.FailureTarget
}
