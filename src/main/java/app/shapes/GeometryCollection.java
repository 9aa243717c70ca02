package app.shapes;

/** A GeoJSON GeometryCollection. */
public final class GeometryCollection extends Geometry {
}
