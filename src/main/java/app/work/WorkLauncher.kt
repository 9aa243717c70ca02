/*
 * Subclasses supply the failure target through the abstract task property.
 */
package app.work

import app.tasks2.DialogflowContinuation

/** A selector launch whose [task] receives a failure. */
abstract class WorkLauncher {
    abstract val task: DialogflowContinuation.FailureTarget
}
