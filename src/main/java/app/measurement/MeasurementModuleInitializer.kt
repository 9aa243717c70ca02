/*
 * Builds objects for a dependency module, choosing by type. Type 0 creates a
 * MeasurementApi33Client, and types 1 and 2 create TopicsProviderAdapter instances over the
 * platform TopicsManager. Any other type registers the stored context as an Application singleton
 * in the module passed in. The first three ignore the argument, and the last returns Unit.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.adservices.topics.TopicsManager
import android.app.Application
import android.content.Context
import app.topics.TopicsProviderAdapter
import definition.InstanceDefinition
import definition.InstanceKind
import factory.SingletonFactory
import keys.MappingKeys
import kotlin.jvm.internal.Lambda
import module.DependencyModule
import provider.ContextProvider
import scope.ScopeQualifiers

class MeasurementModuleInitializer(val context: Context, val type: Int) :
    Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(argument: Any?): Any? {
        when (type) {
            0 -> {
                return MeasurementApi33Client(MeasurementManager.get(context))
            }

            1 -> {
                // The two TopicsProviderAdapter cases differ only in the second constructor
                // argument, 0 here and 1 below.
                return TopicsProviderAdapter(TopicsManager.get(context), 0)
            }
            2 -> {
                return TopicsProviderAdapter(TopicsManager.get(context), 1)
            }

            else -> {
                // Any other type needs a DependencyModule argument, and anything else fails this
                // cast with ClassCastException.
                val module = argument as DependencyModule
                val provider = ContextProvider(context, 1)
                val kind = InstanceKind.Singleton
                val primaryType = Application::class
                val scopeQualifier = ScopeQualifiers.rootQualifier
                val definition = InstanceDefinition(scopeQualifier, primaryType, provider, kind)
                val factory = SingletonFactory(definition)
                module.addFactory(factory)
                // Also binds the singleton to Context
                val boundType = Context::class
                // Adding Context to the bound types and mapping its key to the same factory lets a
                // request for Context resolve to this one Application instance.
                definition.boundTypes = definition.boundTypes + boundType
                val mapping = MappingKeys.keyFor(boundType, scopeQualifier)
                module.factoryMappings.put(mapping, factory)
                return Unit
            }
        }
    }
}
