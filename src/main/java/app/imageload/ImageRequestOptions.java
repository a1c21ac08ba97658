package app.imageload;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Options subclass used as the request manager's own options type. The only override narrows the
 * return type of apply, so copying other options into a new instance keeps this class.
 */
public final class ImageRequestOptions
        extends RequestOptions
        implements Cloneable {

    /**
     * Lets chained calls keep the ImageRequestOptions type without a cast. This class adds no
     * fields, so apply copies only the base options.
     */
    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
        // The cast holds because the superclass returns this object, or a clone of the same
        // runtime class when auto-clone is enabled.
        return (ImageRequestOptions) super.apply(options);
    }
}
