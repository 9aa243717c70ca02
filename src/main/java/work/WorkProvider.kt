package work

import app.provider.ProviderRequest
import java.util.concurrent.Executor

/** A provider request that reports on its own [executor] (DependencyProvider kind 26). */
abstract class WorkProvider : ProviderRequest() {
    abstract fun executor(): Executor
}
