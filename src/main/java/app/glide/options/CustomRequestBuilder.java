package app.glide.options;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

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

    public RequestBuilder C_4() {
        return (CustomRequestBuilder) super.clone();
    }
    
    public RequestBuilder c_5() {
        // c_5, C_4 and clone all copy through the base class clone, so they behave the same way.
        return (CustomRequestBuilder) super.clone();
    }

    @Override
    public CustomRequestBuilder clone() {
        return (CustomRequestBuilder) super.clone();
    }

    @Override
    public RequestBuilder apply(BaseRequestOptions a) {
        return (CustomRequestBuilder) super.apply(a);
    }

    /**
     * This is a typed alias for apply, so callers need no cast.
     */
    public CustomRequestBuilder withOptions(BaseRequestOptions options) {
        return (CustomRequestBuilder) super.apply(options);
    }

    @Override
    public CustomRequestBuilder thumbnail(RequestBuilder m) {
        return (CustomRequestBuilder) super.thumbnail(m);
    }

  @Override
  public RequestBuilder centerCrop() {
      return (CustomRequestBuilder) super.centerCrop();
  }

  @Override
  public RequestBuilder centerInside() {
      return (CustomRequestBuilder) super.centerInside();
  }

  @Override
  public RequestBuilder circleCrop() {
      return (CustomRequestBuilder) super.circleCrop();
  }

  @Override
  public RequestBuilder set(Option option, Object value) {
      return (CustomRequestBuilder) super.set(option, value);
  }

  @Override
  public RequestBuilder downsample(DownsampleStrategy strategy) {
      // This goes through this class's set with the key DownsampleStrategy.OPTION rather than calling the superclass downsample.
      return (CustomRequestBuilder) set(DownsampleStrategy.OPTION, strategy);
  }

  public RequestBuilder a(BaseRequestOptions other) {
      // a is routed to apply, so it behaves the same as withOptions.
      return (CustomRequestBuilder) super.apply(other);
  }

  @Override
  public RequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
      return (CustomRequestBuilder) super.diskCacheStrategy(strategy);
  }

  @Override
  public RequestBuilder decode(Class resourceClass) {
        return (CustomRequestBuilder) super.decode(resourceClass);
  }

  @Override
  public RequestBuilder placeholder(int resourceId) {
        return (CustomRequestBuilder) super.placeholder(resourceId);
  }

  @Override
  public RequestBuilder dontAnimate() {
        return (CustomRequestBuilder) super.dontAnimate();
  }

  @Override
  public RequestBuilder override(int overrideWidth, int overrideHeight) {
        return (CustomRequestBuilder) super.override(overrideWidth, overrideHeight);
  }

  @Override
  public RequestBuilder dontTransform() {
        return (CustomRequestBuilder) super.dontTransform();
  }

  @Override
  public RequestBuilder fitCenter() {
        return (CustomRequestBuilder) super.fitCenter();
  }

  @Override
  public RequestBuilder optionalCenterCrop() {
        return (CustomRequestBuilder) super.optionalCenterCrop();
  }

  @Override
  public RequestBuilder optionalFitCenter() {
        return (CustomRequestBuilder) super.optionalFitCenter();
  }

  @Override
  public RequestBuilder transform(Transformation transformation) {
        return (CustomRequestBuilder) super.transform(transformation);
  }

  @Override
  public RequestBuilder disallowHardwareConfig() {
        return (CustomRequestBuilder) super.disallowHardwareConfig();
  }

  // Locks the options (the lock flag belongs to the base class) and returns this instance.
  @Override
  public RequestBuilder lock() {
      return (CustomRequestBuilder) super.lock();
  }

  @Override
  public RequestBuilder listener(RequestListener target) {
      return (CustomRequestBuilder) super.listener(target);
  }

  @Override
  public RequestBuilder load(Object model) {
      // Both loads go through the base class, so Object and String models share one path.
      return (CustomRequestBuilder) super.load(model);
  }

  @Override
  public RequestBuilder load(String model) {
     return (CustomRequestBuilder) super.load(model);
  }
}
