package app.functions;

/** A function of two arguments. */
public interface Function extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
