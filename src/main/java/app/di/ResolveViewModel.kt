package app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/** Resolves a Koin view model of [modelClass] in [viewModelStore]. */
@OptIn(KoinInternalApi::class)
fun <T : ViewModel> resolveViewModel(
    viewModelStore: ViewModelStore,
    extras: CreationExtras,
    scope: Scope,
    modelClass: KClass<T>,
): T = org.koin.androidx.viewmodel.resolveViewModel(modelClass, viewModelStore, null, extras, null, scope, null)
