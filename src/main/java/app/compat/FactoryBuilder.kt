package app.compat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import kotlin.reflect.KClass

/** Builds a view-model factory from per-class initializers. */
class FactoryBuilder(val kind: Int) {
    private val builder = InitializerViewModelFactoryBuilder()

    fun <T : ViewModel> addInitializer(type: KClass<T>, initializer: (CreationExtras) -> T) {
        builder.addInitializer(type, initializer)
    }

    fun build(): ViewModelProvider.Factory = builder.build()
}
