/*
 * Decodes and encodes geometry values for a proto-based codec. The constructor fixes one target
 * class. read picks the mapper routine for exactly that class, and write hands any geometry to a
 * shared writer along with the stored config. One instance serves one geometry class.
 */
package geometry;

import app.shapes.Geometry;
import app.shapes.GeometryCollection;
import app.shapes.LineString;
import app.shapes.MultiLineString;
import app.shapes.MultiPoint;
import app.shapes.MultiPolygon;
import app.shapes.Point;
import app.shapes.Polygon;

import app.proto.ProtoReader;

import app.codec.ValueCodec;
import app.codec.CodecContext;

/**
 * Value codec for geometry types.
 */
public final class GeometryCodec implements ValueCodec {

    /**
     * Used only by write; read does not touch it.
     */
    public final app.geoengine.GeometryConfig factory;
    public final Class geometryClass;

    public GeometryCodec(app.geoengine.GeometryConfig factory, Class geometryClass) {
        this.factory = factory;
        this.geometryClass = geometryClass;
    }

    @Override
    public final Object read(ProtoReader reader, CodecContext context) {
        // Matching uses equals, not instanceof, so a subclass does not take its parent's branch.
        // For example, Polygon goes to readPolygon, but an unlisted subclass of Polygon reaches
        // the exception below.
        Class clazz = this.geometryClass;
        if (clazz.equals(Point.class)) {
            return app.mapping.GeometryProtoMapper.readPoint(reader);
        }
        if (clazz.equals(MultiPoint.class)) {
            return app.mapping.GeometryProtoMapper.readMultiPoint(reader);
        }
        if (clazz.equals(Polygon.class)) {
            return app.mapping.GeometryProtoMapper.readPolygon(reader);
        }
        if (clazz.equals(MultiPolygon.class)) {
            return app.mapping.GeometryProtoMapper.readMultiPolygon(reader);
        }
        if (clazz.equals(LineString.class)) {
            return app.mapping.GeometryProtoMapper.readLineString(reader);
        }
        if (clazz.equals(MultiLineString.class)) {
            return app.mapping.GeometryProtoMapper.readMultiLineString(reader);
        }
        if (clazz.equals(GeometryCollection.class)) {
            return app.mapping.GeometryProtoMapper.readGeometryCollection(reader);
        }
        // The generic Geometry class is the last accepted case and uses the general reader; any
        // class not matched above fails here.
        if (!clazz.equals(Geometry.class)) {
            throw new app.geoengine.CodecException(app.base.CsvUtils.concat(clazz, "Unsupported Geometry: "));
        }
        return app.mapping.GeometryProtoMapper.readGeometry(reader);
    }

    @Override
    public final void write(app.proto.ProtoWriter writer, CodecContext context, Object value) {
        // Mapping 'value' (the Geometry) back to the proto stream
        app.future.ProtoWriteUtils.writeGeometry(writer, (Geometry) value, context, factory);
    }
}
