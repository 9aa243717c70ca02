/*
 * Wraps a Koin module so factories can be indexed. addFactory registers a factory's definition
 * under its primary type, and the inner Mappings adds extra string keys that point to the same
 * definition.
 */
package module;

import org.koin.core.module.Module;

import factory.SingletonFactory;

/** A Koin module: addFactory indexes a factory under its type, factoryMappings under further keys. */
public final class DependencyModule {
    public final Module module;
    /**
     * Mappings is an inner class, so every key it saves goes into this same module.
     */
    public final Mappings factoryMappings = new Mappings();

    public DependencyModule(Module module) {
        this.module = module;
    }

    public void addFactory(SingletonFactory factory) {
        module.indexPrimaryType(factory.factory);
    }

    /** The module's index of factories by key. */
    public final class Mappings {
        public void put(String key, SingletonFactory factory) {
            module.saveMapping(key, factory.factory);
        }
    }
}
