package androidx.lifecycle;

/** Observer under its short name: values arrive in {@link #a}. */
public interface J<T> extends Observer<T> {
    void a(T value);

    @Override
    default void onChanged(T value) {
        a(value);
    }
}
