package app.glide.options;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public final class CustomRequestManager extends RequestManager {

    public CustomRequestManager(Glide glide,
          Lifecycle utilityClass, RequestManagerTreeNode lifecycle,
          Context context) {
        super(glide, utilityClass, lifecycle, context);
    }

    @Override
    protected void setRequestOptions(RequestOptions toApplyGlobally) {
        // Options that are already the custom type are stored as they are.
        if(toApplyGlobally instanceof CustomRequestOptions) {
            super.setRequestOptions(toApplyGlobally);
        } else {
            // Other options are wrapped so that CustomRequestOptions are always stored.
            super.setRequestOptions((new CustomRequestOptions().applyOptions(toApplyGlobally)));
        }
    }

    @Override
    public RequestBuilder asBitmap() {
    return (CustomRequestBuilder) super.asBitmap();
    }

    @Override
    public RequestBuilder asDrawable() {
    // This goes through as, so the drawable builder is also a CustomRequestBuilder.
    return (CustomRequestBuilder) as(Drawable.class);
    }
    
    @Override
    public RequestBuilder as(Class cls) {
    // Every builder this manager creates comes from here, using the inherited fields glide and context.
    return new CustomRequestBuilder(glide, this, cls, context);
    }

    @Override
    public RequestBuilder load(Object model) {
    return (CustomRequestBuilder) super.load(model);
    }

    @Override
    public RequestBuilder load(String model) {
    return (CustomRequestBuilder) super.load(model);
    }
    
    /**
     * This is the same as load(String) but declared as CustomRequestBuilder, which spares callers a cast.
     */
    public CustomRequestBuilder loadString(String model) {
    return (CustomRequestBuilder) super.load(model);
    }
}
