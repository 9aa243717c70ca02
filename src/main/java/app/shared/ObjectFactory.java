package app.shared;

/** Creates objects of a requested class through its no-argument constructor. */
public class ObjectFactory {
    public <T> T create(Class<T> type) throws ReflectiveOperationException {
        return type.getDeclaredConstructor().newInstance();
    }
}
