package app.work.constraints

import android.content.Context
import app.autoreply.rulestore.MenuConfigDao
import app.tasks3.TaskDispatcher

internal abstract class BaseConstraintTracker<T>

constructor(
    context: Context,
    protected val taskExecutor: MenuConfigDao
) {

	protected val appContext: Context = context.applicationContext

    protected val lock = Any()

	protected val listeners: MutableSet<ConstraintListener<T>> = LinkedHashSet()

	protected var state: T? = null

	abstract fun readSystemState() : T

	abstract fun startTracking()

	abstract fun stopTracking()

	fun updateState(newState: T) {
		synchronized(lock) {
			// Only a changed state is stored and dispatched. The first value always is, because
			// state starts as null.
			if(state == null || state!! != newState) {
				state = newState
				// The listeners are copied under the lock, so the queued task gets a fixed
				// snapshot.
				val currentListenersList: List<ConstraintListener<T>?> = listeners.toList()
				taskExecutor.executor.execute(
					TaskDispatcher(1, currentListenersList, this)
				)
			}
		}
	}
}
