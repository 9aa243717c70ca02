package app.glide.options;

import E1.i_2;

import G1.l_2;

import N1.n_2;

import W1.a_2;
import W1.e_2;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Every override delegates to RequestBuilder and casts the result to this class. A superclass
 * result of any other type fails with ClassCastException at the call.
 */
public final class CustomRequestBuilder extends RequestBuilder {
    public CustomRequestBuilder(Glide glide,
          RequestManager requestManager,
          Class cls,
          Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public RequestBuilder C_4() {
        return (CustomRequestBuilder) super.C_4();
    }
    
    @Override
    public a_2 c_5() {
        // c_5 and clone both go through C_4, so all three copy methods behave the same way.
        return (CustomRequestBuilder) super.C_4();
    }

    @Override
    public Object clone() {
        return (CustomRequestBuilder) super.C_4();
    }

    @Override
    public RequestBuilder A_3(a_2 a) {
        return (CustomRequestBuilder) super.A_3(a);
    }

    /**
     * This is a typed alias for A_3, so callers need no cast.
     */
    public CustomRequestBuilder withOptions(a_2 options) {
        return (CustomRequestBuilder) super.A_3(options);
    }

    @Override
    public CustomRequestBuilder I(RequestBuilder m) {
        return (CustomRequestBuilder) super.I(m);
    }

  @Override
  public a_2 v() {
      return (CustomRequestBuilder) super.v();
  }

  @Override
  public a_2 g() {
      return (CustomRequestBuilder) super.g();
  }

  @Override
  public a_2 h() {
      return (CustomRequestBuilder) super.h();
  }

  @Override
  public a_2 t(i_2 option, Object value) {
      return (CustomRequestBuilder) super.t(option, value);
  }

  @Override
  public a_2 f(n_2 strategy) {
      // This goes through this class's t with the key n_2.g rather than calling the superclass f.
      return (CustomRequestBuilder) t(n_2.g, strategy);
  }

  @Override
  public a_2 a(a_2 other) {
      // a is routed to A_3 instead of the superclass a, so it behaves the same as withOptions.
      return (CustomRequestBuilder) super.A_3(other);
  }

  @Override
  public a_2 e(l_2 strategy) {
      return (CustomRequestBuilder) super.e(strategy);
  }

  @Override
  public a_2 d(Class resourceClass) {
        return (CustomRequestBuilder) super.d(resourceClass);
  }

  @Override
  public a_2 q(int resourceId) {
        return (CustomRequestBuilder) super.q(resourceId);
  }

  @Override
  public a_2 b() {
        return (CustomRequestBuilder) super.b();
  }

  @Override
  public a_2 p(int overrideWidth, int overrideHeight) {
        return (CustomRequestBuilder) super.p(overrideWidth, overrideHeight);
  }

  @Override
  public a_2 r() {
        return (CustomRequestBuilder) super.r();
  }

  @Override
  public a_2 m() {
        return (CustomRequestBuilder) super.m();
  }

  @Override
  public a_2 n() {
        return (CustomRequestBuilder) super.n();
  }

  @Override
  public a_2 y() {
        return (CustomRequestBuilder) super.y();
  }

  @Override
  public a_2 u(Z1.b_2 transformation) {
        return (CustomRequestBuilder) super.u(transformation);
  }

  @Override
  public a_2 l() {
        return (CustomRequestBuilder) super.l();
  }

  // Sets the lock flag directly and returns this instance.
  @Override
  public a_2 k() {
      n = true;
      return this;
  }

  @Override
  public RequestBuilder z(e_2 target) {
      return (CustomRequestBuilder) super.z(target);
  }

  @Override
  public RequestBuilder F(Object model) {
      // F and G both load through H, so Object and String models share one path.
      return (CustomRequestBuilder) H(model);
  }

  @Override
  public RequestBuilder G(String model) {
     return (CustomRequestBuilder) H(model);
  }
}
