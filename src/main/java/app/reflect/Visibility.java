/*
 * Lists four visibility levels, whose ordinals follow declaration order.
 */
package app.reflect;

/** The visibility of a declaration (kotlin.reflect.KVisibility). */
public enum Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE
}
