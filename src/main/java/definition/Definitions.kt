/*
 * Wraps a Koin BeanDefinition so other code can build one from a scope qualifier, a type, a
 * provider and a kind, and can read or replace its secondary types.
 */
package definition

import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition
import org.koin.core.qualifier.Qualifier

/** The kind of a Koin definition (single, factory, scoped). */
typealias InstanceKind = org.koin.core.definition.Kind

/**
 * A Koin definition (BeanDefinition) of [primaryType] in [scopeQualifier], built by [provider];
 * [boundTypes] are the further types it answers for.
 */
class InstanceDefinition(
    scopeQualifier: Qualifier,
    primaryType: KClass<*>,
    provider: provider.ContextProvider,
    kind: InstanceKind,
) {
    /**
     * The null argument leaves the definition without a qualifier of its own.
     */
    @JvmField
    val bean: BeanDefinition<Any> = BeanDefinition(scopeQualifier, primaryType, null, provider, kind)

    /**
     * Reads and writes bean.secondaryTypes directly; no list is kept here.
     */
    var boundTypes: List<KClass<*>>
        get() = bean.secondaryTypes
        set(value) {
            bean.secondaryTypes = value
        }
}
