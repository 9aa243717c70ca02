package kotlin.jvm.internal;

/** The type of a primitive reference slot that a continuation keeps (Ref's primitive kinds); nothing reads it. */
public final class s_2 {
}
