/*
 * Contract with one getter for a GeometryProtoMapper, which may be null.
 */
package app.spec;

import app.geometry.GeometryProtoMapper;

/** Provides a specification (null when it has none). */
public interface SpecProvider {
    GeometryProtoMapper getSpec();
}
