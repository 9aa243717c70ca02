package app.glide.options;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The overrides only narrow return types. Each one delegates to RequestOptions and casts, so every result
 * must really be a CustomRequestOptions, or ClassCastException follows.
 */
public final class CustomRequestOptions extends RequestOptions {

    public CustomRequestOptions c_5() {
        return (CustomRequestOptions) super.clone();
    }

    @Override
    public CustomRequestOptions clone() {
        // clone and c_5 both copy through the base class clone, so they return the same kind of copy.
        return (CustomRequestOptions) super.clone();
    }

    /**
     * This takes RequestOptions instead of BaseRequestOptions and already returns the concrete type.
     */
    public CustomRequestOptions applyOptions(RequestOptions options) {
        return (CustomRequestOptions) super.apply(options);
    }

    @Override
    public CustomRequestOptions centerCrop() {
        return (CustomRequestOptions) super.centerCrop();
    }

    @Override
    public CustomRequestOptions centerInside() {
        return (CustomRequestOptions) super.centerInside();
    }

    @Override
    public CustomRequestOptions circleCrop() {
        throw null;
    }

    @Override
    public CustomRequestOptions set(Option option, Object value) {
        return (CustomRequestOptions) super.set(option, value);
    }

    @Override
    public CustomRequestOptions downsample(DownsampleStrategy strategy) {
        // This goes through this class's set with the key DownsampleStrategy.OPTION, so the set override applies to the
        // strategy too.
        return (CustomRequestOptions) set(DownsampleStrategy.OPTION, strategy);
    }

    @Override
    public CustomRequestOptions apply(BaseRequestOptions other) {
        return (CustomRequestOptions) super.apply(other);
    }

    @Override
    public CustomRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (CustomRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public CustomRequestOptions decode(Class resourceClass) {
        return (CustomRequestOptions) super.decode(resourceClass);
    }

    @Override
    public CustomRequestOptions placeholder(int resourceId) {
        return (CustomRequestOptions) super.placeholder(resourceId);
    }

    @Override
    public CustomRequestOptions dontAnimate() {
        return (CustomRequestOptions) super.dontAnimate();
    }

    @Override
    public CustomRequestOptions override(int overrideWidth, int overrideHeight) {
        return (CustomRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public CustomRequestOptions dontTransform() {
        return (CustomRequestOptions) super.dontTransform();
    }

    @Override
    public CustomRequestOptions fitCenter() {
        return (CustomRequestOptions) super.fitCenter();
    }

    @Override
    public CustomRequestOptions optionalCenterCrop() {
        return (CustomRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public CustomRequestOptions optionalFitCenter() {
        return (CustomRequestOptions) super.optionalFitCenter();
    }

    @Override
    public CustomRequestOptions transform(Transformation transformation) {
        return (CustomRequestOptions) super.transform(transformation);
    }

    @Override
    public CustomRequestOptions disallowHardwareConfig() {
        return (CustomRequestOptions) super.disallowHardwareConfig();
    }

    // Locks these options (the lock flag belongs to the base class) and returns this instance.
    @Override
    public CustomRequestOptions lock() {
        return (CustomRequestOptions) super.lock();
    }
}
