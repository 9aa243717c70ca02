package work

import delegates.HolderDelegate
import java.util.concurrent.Executor

/** A request that reports on its own [executor] (FragmentActionLambda kinds 28 and up). */
interface WorkHolder : HolderDelegate {
    fun executor(): Executor
}
