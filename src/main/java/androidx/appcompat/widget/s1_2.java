/*
 * Stores up to seven untyped parts plus a kind tag, so it serves both as a view binding and as a
 * plain value holder.
 */
package androidx.appcompat.widget;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A holder of seven values b..h, kind a: a view binding whose root is b (item layouts), or the
 * parts of a builder.
 */
public final class s1_2 implements ViewBinding {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;

    public s1_2(Object b, Object c, Object d, Object e, Object f, Object g, Object h) {
        // The seven-argument form always sets kind 0.
        this(b, c, d, e, f, g, h, 0);
    }

    public s1_2(Object b, Object c, Object d, Object e, Object f, Object g, Object h, int kind) {
        this.a = kind;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    @Override
    public View getRoot() {
        // Works only when b is a View; for any other part it throws ClassCastException here.
        return (View) b;
    }
}
