package app.shared;

import java.util.concurrent.ConcurrentHashMap;

/** Keeps one shared instance per class. */
public class InstanceRegistry {
    private final ConcurrentHashMap<Class<?>, Object> instances = new ConcurrentHashMap<>();

    public Object get(Class<?> type) {
        return instances.get(type);
    }

    public void put(Class<?> type, Object instance) {
        instances.put(type, instance);
    }
}
