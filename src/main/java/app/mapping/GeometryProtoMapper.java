/*
 * Every reader goes through unsupported, so calling any of them throws
 * UnsupportedOperationException and none returns. The reader argument is never read.
 */
package app.mapping;

import app.proto.ProtoReader;
import app.shapes.Geometry;

/**
 * The GeoJSON decoders of a document store's driver that the shrunk build carried along. The app
 * stores no geometry; the readers are not part of it.
 */
public abstract class GeometryProtoMapper {
    /**
     * Declared to return Geometry so each reader can write "return unsupported()"; it always
     * throws instead.
     */
    private static Geometry unsupported() {
        throw new UnsupportedOperationException("GeoJSON decoding is not part of this app");
    }

    public static Geometry readPoint(ProtoReader reader) { return unsupported(); }

    public static Geometry readMultiPoint(ProtoReader reader) { return unsupported(); }

    public static Geometry readPolygon(ProtoReader reader) { return unsupported(); }

    public static Geometry readMultiPolygon(ProtoReader reader) { return unsupported(); }

    public static Geometry readLineString(ProtoReader reader) { return unsupported(); }

    public static Geometry readMultiLineString(ProtoReader reader) { return unsupported(); }

    public static Geometry readGeometryCollection(ProtoReader reader) { return unsupported(); }

    /**
     * Like the specific readers, this throws rather than choosing a reader by geometry type.
     */
    public static Geometry readGeometry(ProtoReader reader) { return unsupported(); }
}
