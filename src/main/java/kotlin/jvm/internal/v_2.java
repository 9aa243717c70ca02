package kotlin.jvm.internal;

/** A mutable reference to one value (Ref.ObjectRef); the value is {@link #a}. */
public final class v_2 {
    public Object a;
}
