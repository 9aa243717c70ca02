package app.shapes;

/** A GeoJSON Polygon. */
public final class Polygon extends Geometry {
}
