package app.reflect;

/** What a type is an instance of: a class or a type parameter (kotlin.reflect.KClassifier). */
public interface Invocation {
}
