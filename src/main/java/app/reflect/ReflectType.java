/*
 * Describes a type through its arguments, its classifier and its nullability.
 */
package app.reflect;

import java.util.List;

public interface ReflectType extends NavDestinationFilter {
   List getArguments();

   Invocation getClassifier();

   boolean isMarkedNullable();
}
