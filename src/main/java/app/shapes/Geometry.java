package app.shapes;

/** A GeoJSON geometry. */
public abstract class Geometry {
}
