/*
 * Wraps a definition's bean in Koin's SingleInstanceFactory, which creates one instance and reuses
 * it afterwards.
 */
package factory

import org.koin.core.instance.SingleInstanceFactory

/** Koin's single-instance factory of a definition. */
class SingletonFactory(definition: definition.InstanceDefinition) {
    @JvmField
    val factory = SingleInstanceFactory(definition.bean)
}
