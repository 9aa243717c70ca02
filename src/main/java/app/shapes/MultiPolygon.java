package app.shapes;

/** A GeoJSON MultiPolygon. */
public final class MultiPolygon extends Geometry {
}
