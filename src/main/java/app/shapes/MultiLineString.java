package app.shapes;

/** A GeoJSON MultiLineString. */
public final class MultiLineString extends Geometry {
}
