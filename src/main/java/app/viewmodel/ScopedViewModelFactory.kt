package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * The factory's own modelClass decides what gets built; the Class passed to create is not
 * consulted, so the unchecked cast holds only when callers request that same class.
 */
class ScopedViewModelFactory<VM : ViewModel>(
    val modelClass: KClass<VM>,
    val scope: org.koin.core.scope.Scope) : ViewModelProvider.Factory {

    /**
     * Creates a new instance of the given `Class`.
     *
     * @param modelClass a `Class` whose instance is requested
     * @param extras an additional information for this creation request
     * @return a newly created ViewModel
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val parameters = w7.a_2(extras)
        @Suppress("UNCHECKED_CAST")
        return scope.get<Any>(this.modelClass, null) { parameters } as T
    }

    /**
     * This overload always throws, so only the CreationExtras path can build a model.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.")
    }
}
