package app.shapes;

/** A GeoJSON LineString. */
public final class LineString extends Geometry {
}
