/*
 * An abstract GeometryProtoMapper subclass that declares no members of its own.
 */
package app.base;

import app.mapping.GeometryProtoMapper;

public abstract class BaseRequest extends GeometryProtoMapper {
}
