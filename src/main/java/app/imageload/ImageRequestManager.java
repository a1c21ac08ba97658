/*
 * Narrows Glide's RequestManager so that every request it hands out is a TypedImageRequest and
 * every self-returning call yields ImageRequestManager, which keeps fluent chains on the app's own
 * types. as(Class) is the only method here that builds a request, while the asX, load and download
 * methods forward to the superclass and cast its result. Methods that return the manager for
 * chaining cast back to this subclass. setRequestOptions makes sure the stored default options are
 * an ImageRequestOptions.
 */
package app.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.CheckResult;
import androidx.annotation.RawRes;
import androidx.annotation.DrawableRes;

import com.bumptech.glide.RequestManager;

import java.io.File;
import java.net.URL;

public class ImageRequestManager
        extends RequestManager
{
    /**
     * Adds no state of its own. The glide and context fields that as(Class) reads are the ones set
     * up by this super call.
     */
    public ImageRequestManager(@NonNull com.bumptech.glide.Glide glide, @NonNull com.bumptech.glide.manager.Lifecycle lifecycle,
                  @NonNull com.bumptech.glide.manager.RequestManagerTreeNode requestManagerTreeNode,
                  @NonNull Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<Drawable> load(@Nullable String string) {
        // The cast assumes the superclass builds this request through as(Class), which is
        // overridden below.
        return (TypedImageRequest<Drawable>) super.load(string);
    }

    @Override
    @NonNull
    public synchronized ImageRequestManager setDefaultRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions options) {
        return (ImageRequestManager) super.setDefaultRequestOptions(options);
    }
    /**
     * The result is typed to Bitmap, so targets and listeners attached to it receive a Bitmap
     * instead of a Drawable.
     */
    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<Bitmap> asBitmap() {
        return (TypedImageRequest<Bitmap>) super.asBitmap();
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<Drawable> load(@Nullable Bitmap bitmap) {
        return (TypedImageRequest<Drawable>) super.load(bitmap);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<Drawable> load(@Nullable Drawable drawable) {
        return (TypedImageRequest<Drawable>) super.load(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<Drawable> load(@Nullable Uri uri) {
        return (TypedImageRequest<Drawable>) super.load(uri);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<Drawable> load(@Nullable File file) {
        return (TypedImageRequest<Drawable>) super.load(file);
    }

    /**
     * Passing this manager ties the new request to it, and the given class fixes the result type
     * that the casting methods above rely on.
     */
    @Override
    @NonNull
    @CheckResult
    public <ResourceType> TypedImageRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return new TypedImageRequest<>(glide, this, resourceClass, context);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<Drawable> load(@Nullable @RawRes @DrawableRes Integer resourceId) {
        return (TypedImageRequest<Drawable>) super.load(resourceId);
    }

    /**
     * Accepts any model; which loader handles it is decided later from the model's runtime type.
     */
    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<Drawable> load(@Nullable Object model) {
        return (TypedImageRequest<Drawable>) super.load(model);
    }

    @Override
    @Deprecated
    @CheckResult
    public TypedImageRequest<Drawable> load(@Nullable URL url) {
        return (TypedImageRequest<Drawable>) super.load(url);
    }

    /**
     * Takes encoded image bytes rather than a decoded bitmap.
     */
    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<Drawable> load(@Nullable byte[] model) {
        return (TypedImageRequest<Drawable>) super.load(model);
    }

    /**
     * The listener is attached to requests this manager builds afterwards, in addition to any
     * per-request listener.
     */
    @Override
    @NonNull
    public ImageRequestManager addDefaultRequestListener(com.bumptech.glide.request.RequestListener<Object> requestListener) {
        return (ImageRequestManager) super.addDefaultRequestListener(requestListener);
    }

    @Override
    @NonNull
    public synchronized ImageRequestManager applyDefaultRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions options) {
        // Synchronized like setDefaultRequestOptions, so option changes do not interleave.
        return (ImageRequestManager) super.applyDefaultRequestOptions(options);
    }

    /**
     * Produces a File-typed request for the given model rather than a displayable resource.
     */
    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<File> download(@Nullable Object model) {
        return (TypedImageRequest<File>) super.download(model);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<Drawable> asDrawable() {
        return (TypedImageRequest<Drawable>) super.asDrawable();
    }

    // Plain options are wrapped into the app's own options type before being applied.
    @Override
    public void setRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions options) {
        // An ImageRequestOptions argument is stored as that same object. Any other options object
        // is applied onto a fresh ImageRequestOptions, so a plain options object with centerCrop,
        // for example, ends up as an ImageRequestOptions carrying centerCrop.
        super.setRequestOptions(!(options instanceof ImageRequestOptions) ? new ImageRequestOptions().apply(options) : options);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<File> asFile() {
        return (TypedImageRequest<File>) super.asFile();
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<com.bumptech.glide.load.resource.gif.GifDrawable> asGif() {
        // Typed to GifDrawable for animated sources.
        return (TypedImageRequest<com.bumptech.glide.load.resource.gif.GifDrawable>) super.asGif();
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<File> downloadOnly() {
        // Unlike download(Object), this takes no model, so one must be given with load afterwards.
        return (TypedImageRequest<File>) super.downloadOnly();
    }
}
