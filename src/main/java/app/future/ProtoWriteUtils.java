/*
 * Static helpers: a one-element list, and the default plus, get and minusKey members of a
 * CoroutineContext.Element. Java code calls these through Element.DefaultImpls because a Java
 * class cannot take up Kotlin's interface defaults.
 */
package app.future;

import java.util.Collections;
import java.util.List;

import app.codec.CodecContext;
import app.geoengine.GeometryConfig;
import app.proto.ProtoWriter;
import app.shapes.Geometry;
import kotlin.coroutines.CoroutineContext;

/**
 * Shared helpers: the default members of a coroutine-context element, a one-element list, and the
 * GeoJSON encoder of a document store's driver (not part of this app).
 */
public class ProtoWriteUtils {
    public static <T> List<T> singletonList(T item) {
        // The list is immutable, so add or set throws UnsupportedOperationException.
        return Collections.singletonList(item);
    }

    public static CoroutineContext plusContext(CoroutineContext.Element element, CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(element, context);
    }

    public static <E extends CoroutineContext.Element> E getElement(CoroutineContext.Element element, CoroutineContext.Key<E> key) {
        // Returns the element itself when its key matches, and null otherwise.
        return CoroutineContext.Element.DefaultImpls.get(element, key);
    }

    public static CoroutineContext minusKey(CoroutineContext.Element element, CoroutineContext.Key<?> key) {
        // Returns EmptyCoroutineContext when the key matches, and the element itself otherwise.
        return CoroutineContext.Element.DefaultImpls.minusKey(element, key);
    }

    public static void writeGeometry(ProtoWriter writer, Geometry geometry, CodecContext context, GeometryConfig config) {
        // Always throws, whatever the arguments.
        throw new UnsupportedOperationException("GeoJSON encoding is not part of this app");
    }
}
