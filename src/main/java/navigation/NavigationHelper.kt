/*
 * A single static entry point that passes the type, store, creation extras and Koin scope on to
 * ViewModelLookup.obtain unchanged; @JvmStatic lets Java call it directly.
 */
package navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.scope.Scope
import vmlookup.ViewModelLookup
import kotlin.reflect.KClass

/** The view-model lookup of the screens' lazy view models (FragmentActionLambda). */
object NavigationHelper {
    @JvmStatic
    fun <T : ViewModel> resolveViewModel(type: KClass<T>, store: ViewModelStore, extras: CreationExtras, scope: Scope): T =
        ViewModelLookup.obtain(type, store, extras, scope)
}
