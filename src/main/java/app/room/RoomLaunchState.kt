/*
 * Pairs a suspend work block with the scope source and dispatcher it starts on, a volatile
 * subscriber count and an atomic launched flag. LaunchBlock is the suspend function object that,
 * when invoked, only runs the state's work and ignores its scope and completion.
 */
package app.room

import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

/**
 * Work started once, on [dispatcher] in the [source]'s scope, when the first subscriber arrives
 * (TaskRunnable kind 6); [count] is the number of subscribers.
 */
class RoomLaunchState(val source: Source, val dispatcher: CoroutineContext?, val work: suspend () -> Unit) {
    @Volatile
    var count: Int = 0

    val launched = AtomicBoolean(false)

    interface Source {
        val coroutineScope: CoroutineScope
    }
}

/** The launched body of a [RoomLaunchState]. */
class LaunchBlock(val state: RoomLaunchState, val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.work()
    }
}
