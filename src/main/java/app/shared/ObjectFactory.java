package app.shared;

/** Creates objects of a requested class through its no-argument constructor. */
public class ObjectFactory {
}
