package app.shapes;

/** A GeoJSON MultiPoint. */
public final class MultiPoint extends Geometry {
}
