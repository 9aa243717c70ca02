package app.util3;

/** Marks a function value (kotlin.Function). */
public interface FunctionMarker {
}
