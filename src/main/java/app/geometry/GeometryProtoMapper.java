package app.geometry;

/** The specification an entry is described by. */
public interface GeometryProtoMapper {
}
