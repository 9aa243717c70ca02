package androidx.lifecycle

import androidx.savedstate.SavedStateRegistryOwner
import kotlinx.coroutines.CoroutineScope

/** Lifecycle helpers the code reaches under this name. */
object U_2 {
    /** The coroutine scope of [viewModel] (viewModelScope). */
    @JvmStatic
    fun f(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    /** Follows the LiveData that [transform] gives for each value of [source] (Transformations.switchMap). */
    @JvmStatic
    fun <X, Y> g(source: LiveData<X>, transform: (X) -> LiveData<Y>?): MediatorLiveData<Y> {
        val result = MediatorLiveData<Y>()
        result.addSource(source.switchMap(transform)) { result.value = it }
        return result
    }

    /** Lets [owner] hand out SavedStateHandles to its view models. */
    @JvmStatic
    fun <T> c(owner: T) where T : SavedStateRegistryOwner, T : ViewModelStoreOwner = owner.enableSavedStateHandles()
}
