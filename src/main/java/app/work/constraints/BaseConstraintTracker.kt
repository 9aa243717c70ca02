/*
 * Holds the latest value of a system condition and tells listeners about changes to it; subclasses
 * read that value and start or stop tracking. updateState stores a new value under lock only when
 * it differs or no value is held yet. It then posts a TaskDispatcher built from a snapshot of the
 * listeners to the main thread executor.
 */
package app.work.constraints

import android.content.Context
import androidx.work.impl.utils.taskexecutor.TaskExecutor as MenuConfigDao
import app.tasks3.TaskDispatcher
import trackers.StateTracker

internal abstract class BaseConstraintTracker<T>

constructor(
    context: Context,
    protected val taskExecutor: MenuConfigDao
) : StateTracker {

	protected val appContext: Context = context.applicationContext

    protected val lock = Any()

	protected val listeners: MutableSet<ConstraintListener<T>> = LinkedHashSet()

	protected var state: T? = null

	override val currentState: Any?
		get() = state

	abstract fun readSystemState() : T

	abstract fun startTracking()

	abstract fun stopTracking()

	fun updateState(newState: T) {
		synchronized(lock) {
			if(state == null || state!! != newState) {
				state = newState
				val currentListenersList: List<ConstraintListener<T>?> = listeners.toList()
				taskExecutor.mainThreadExecutor.execute(
					TaskDispatcher(1, currentListenersList, this)
				)
			}
		}
	}
}
