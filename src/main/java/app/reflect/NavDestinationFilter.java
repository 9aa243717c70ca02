/*
 * Declares one method returning the element's annotations as a raw List.
 */
package app.reflect;

import java.util.List;

/** An element that can carry annotations (kotlin.reflect.KAnnotatedElement). */
public interface NavDestinationFilter {
    List getAnnotations();
}
