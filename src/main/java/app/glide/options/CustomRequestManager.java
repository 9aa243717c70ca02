package app.glide.options;

import K1.j;

import P2.n_2;

import T1.g_2;

import W1.f_2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public final class CustomRequestManager extends RequestManager {

    public CustomRequestManager(Glide glide,
          g_2 utilityClass, n_2 lifecycle,
          Context context) {
        super(glide, utilityClass, lifecycle, context);
    }

    @Override
    public void j(f_2 toApplyGlobally) {
        // Options that are already the custom type are stored as they are.
        if(toApplyGlobally instanceof CustomRequestOptions) {
            super.j(toApplyGlobally);
        } else {
            // Other options are wrapped so that CustomRequestOptions are always stored.
            super.j((new CustomRequestOptions().applyOptions(toApplyGlobally)));
        }
    }

    @Override
    public RequestBuilder b() {
    return (CustomRequestBuilder) super.b();
    }

    @Override
    public RequestBuilder c() {
    // This goes through a, so the drawable builder is also a CustomRequestBuilder.
    return (CustomRequestBuilder) a(Drawable.class);
    }
    
    @Override
    public RequestBuilder a(Class cls) {
    // Every builder this manager creates comes from here, using the inherited fields a and b.
    return new CustomRequestBuilder(a, this, cls, b);
    }

    @Override
    public RequestBuilder f(j model) {
    return (CustomRequestBuilder) super.f(model);
    }

    @Override
    public RequestBuilder g(String model) {
    return (CustomRequestBuilder) super.g(model);
    }
    
    /**
     * This is the same as g but declared as CustomRequestBuilder, which spares callers a cast.
     */
    public CustomRequestBuilder loadString(String model) {
    return (CustomRequestBuilder) super.g(model);
    }
}
