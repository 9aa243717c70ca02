package app.geoengine;

/** The codecs available to a geometry codec for nested values. */
public interface GeometryConfig {
}
