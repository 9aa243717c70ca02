/*
 * Exposes Koin's root-scope qualifier as a constant that is read once, when the class loads.
 */
package scope;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;

/** Koin's scope qualifiers: rootQualifier is the root scope's. */
public final class ScopeQualifiers {
    public static final Qualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();

    private ScopeQualifiers() {
    }
}
