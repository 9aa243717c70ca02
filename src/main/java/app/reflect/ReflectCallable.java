/*
 * Describes a callable member through its type parameters, return type, parameters, name,
 * visibility and modifier flags. It can be invoked positionally or by a map.
 */
package app.reflect;

import java.util.List;
import java.util.Map;

public interface ReflectCallable extends NavDestinationFilter {
   List getTypeParameters();

   ReflectType getReturnType();

   List getParameters();

   Object call(Object... args);

   Object callBy(Map args);

   String getName();

   Visibility getVisibility();

   boolean isFinal();

   boolean isOpen();

   boolean isAbstract();

   boolean isSuspend();
}
