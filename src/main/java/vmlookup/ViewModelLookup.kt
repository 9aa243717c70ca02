/*
 * Delegates to Koin's resolveViewModel with the class, store, extras and scope, passing null for
 * every remaining optional argument, so the lookup uses no key, qualifier or parameters.
 */
package vmlookup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/** Resolves a view model of an activity's store from Koin (the viewModel() delegate's lookup). */
object ViewModelLookup {
    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun <T : ViewModel> obtain(type: KClass<T>, store: ViewModelStore, extras: CreationExtras, scope: Scope): T =
        resolveViewModel(type, store, null, extras, null, scope, null)
}
