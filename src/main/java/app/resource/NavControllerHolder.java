/*
 * Exposes a decoded resource's class, value and size in bytes, and recycle lets it go.
 */
package app.resource;

/** A decoded resource and its size in bytes; recycle releases it. */
public interface NavControllerHolder {
    Class<?> getResourceClass();

    Object get();

    int getSize();

    void recycle();
}
