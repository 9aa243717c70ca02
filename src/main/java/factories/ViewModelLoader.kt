/*
 * Lazily resolves one of three view models into the store of an owner the caller supplies,
 * choosing the class from an integer kind.
 */
package factories

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.bumptech.glide.d_2
import kotlin.reflect.KClass
import viewmodels.AnalyticsViewModel
import viewmodels.HistoryViewModel
import viewmodels.SharedRulesViewModel
import vmlookup.ViewModelLookup

/**
 * The lazy view-model lookup of the analytics screens: [kind] names the view model (8 analytics,
 * 9 message history, 10 rule picker), [owner] gives the store it lives in (the fragment itself),
 * and Koin creates it with the fragment's creation extras.
 */
class ViewModelLoader<T>(
    private val kind: Int,
    private val fragment: Fragment,
    private val owner: () -> Any?,
) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        // Kinds 8 and 9 choose their own classes; kind 10 and any other value fall through to
        // SharedRulesViewModel.
        val modelClass: KClass<out ViewModel> = when (kind) {
            8 -> AnalyticsViewModel::class
            9 -> HistoryViewModel::class
            else -> SharedRulesViewModel::class
        }
        // owner() is called on every invoke and must return a ViewModelStoreOwner, or the cast
        // throws ClassCastException.
        val store = (owner() as ViewModelStoreOwner).viewModelStore
        return ViewModelLookup.obtain(modelClass as KClass<ViewModel>, store, fragment.defaultViewModelCreationExtras, d_2.n(fragment)) as T
    }
}
