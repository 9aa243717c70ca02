package work

/** A request that reports on its own executor (FragmentActionLambda kinds 28 and up). */
typealias WorkHolder = executors.ExecutorHolder
