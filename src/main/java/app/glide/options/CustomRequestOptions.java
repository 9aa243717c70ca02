package app.glide.options;

import E1.i_2;

import G1.l_2;

import N1.n_2;

import W1.a_2;
import W1.f_2;

/**
 * The overrides only narrow return types. Each one delegates to f_2 and casts, so every result
 * must really be a CustomRequestOptions, or ClassCastException follows.
 */
public final class CustomRequestOptions extends f_2 {

    @Override
    public a_2 c_5() {
        return (CustomRequestOptions) super.c_5();
    }

    @Override
    public Object clone() {
        // clone delegates to c_5 rather than Object.clone, so both return the same kind of copy.
        return (CustomRequestOptions) super.c_5();
    }

    /**
     * This takes an f_2 instead of an a_2 and already returns the concrete type.
     */
    public CustomRequestOptions applyOptions(f_2 options) {
        return (CustomRequestOptions) super.a(options);
    }

    @Override
    public a_2 v() {
        return (CustomRequestOptions) super.v();
    }

    @Override
    public a_2 g() {
        return (CustomRequestOptions) super.g();
    }

    @Override
    public a_2 h() {
        throw null;
    }

    @Override
    public a_2 t(i_2 option, Object value) {
        return (CustomRequestOptions) super.t(option, value);
    }

    @Override
    public a_2 f(n_2 strategy) {
        // This goes through this class's t with the key n_2.g, so the t override applies to the
        // strategy too.
        return (CustomRequestOptions) t(n_2.g, strategy);
    }

    @Override
    public a_2 a(a_2 other) {
        return (CustomRequestOptions) super.a(other);
    }

    @Override
    public a_2 e(l_2 strategy) {
        return (CustomRequestOptions) super.e(strategy);
    }

    @Override
    public a_2 d(Class resourceClass) {
        return (CustomRequestOptions) super.d(resourceClass);
    }

    @Override
    public a_2 q(int resourceId) {
        return (CustomRequestOptions) super.q(resourceId);
    }

    @Override
    public a_2 b() {
        return (CustomRequestOptions) super.b();
    }

    @Override
    public a_2 p(int overrideWidth, int overrideHeight) {
        return (CustomRequestOptions) super.p(overrideWidth, overrideHeight);
    }

    @Override
    public a_2 r() {
        return (CustomRequestOptions) super.r();
    }

    @Override
    public a_2 m() {
        return (CustomRequestOptions) super.m();
    }

    @Override
    public a_2 n() {
        return (CustomRequestOptions) super.n();
    }

    @Override
    public a_2 y() {
        return (CustomRequestOptions) super.y();
    }

    @Override
    public a_2 u(Z1.b_2 transformation) {
        return (CustomRequestOptions) super.u(transformation);
    }

    @Override
    public a_2 l() {
        return (CustomRequestOptions) super.l();
    }

    // Sets the lock flag directly and returns this instance.
    @Override
    public a_2 k() {
        n = true;
        return this;
    }
}
