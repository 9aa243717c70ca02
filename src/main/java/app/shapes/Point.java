package app.shapes;

/** A GeoJSON Point. */
public final class Point extends Geometry {
}
