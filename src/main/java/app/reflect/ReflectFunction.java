/*
 * Extends ReflectCallable with inline, external, operator and infix flags, and redeclares
 * isSuspend.
 */
package app.reflect;

import app.util3.FunctionMarker;

public interface ReflectFunction extends ReflectCallable, FunctionMarker {
    boolean isInline();

    boolean isExternal();

    boolean isOperator();

    boolean isInfix();

    @Override
    boolean isSuspend();
}
