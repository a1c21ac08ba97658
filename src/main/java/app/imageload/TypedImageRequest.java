/*
 * Extends Glide's RequestBuilder without adding state. Each override calls the superclass and
 * casts the result, so chained calls keep the TypedImageRequest type instead of dropping to
 * RequestBuilder. ImageRequestManager.as(Class) creates instances through the first constructor,
 * and getDownloadOnlyRequest uses the copy constructor to retype a configured request to File. The
 * casts hold because the superclass methods return either this builder or a clone of it, and
 * cloning keeps the runtime class.
 */
package app.imageload;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.CheckResult;
import androidx.annotation.RawRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.File;
import java.net.URL;

public class TypedImageRequest<TranscodeType>
        extends RequestBuilder<TranscodeType>
        implements Cloneable {

    /**
     * Called from ImageRequestManager.as(Class) with that manager and the wanted result class.
     */
    public TypedImageRequest(@NonNull com.bumptech.glide.Glide glide, @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Copies the settings of other while switching the result type to transcodeClass.
     */
    public TypedImageRequest(@NonNull Class<TranscodeType> transcodeClass,
                          @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    @Override
    @NonNull
    @CheckResult
    public  TypedImageRequest<File> getDownloadOnlyRequest() {
        // Builds a File-typed request from this one's settings (the copy constructor carries the
        // model over, so the new request loads the same source), then applies DOWNLOAD_ONLY_OPTIONS.
        return new TypedImageRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * Accepts any model type; the specific overloads below only narrow the accepted argument.
     */
    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> load(@Nullable Object model) {
        return (TypedImageRequest<TranscodeType>) super.load(model);
    }

    /**
     * Object.clone keeps the runtime class, so the copy is a TypedImageRequest and the cast holds.
     * The copy can then be changed without altering the original builder.
     */
    @CheckResult
    @Override
    public TypedImageRequest<TranscodeType> clone() {
        return (TypedImageRequest<TranscodeType>) super.clone();
    }

    /**
     * Takes encoded bytes, which the request decodes like any other source.
     */
    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> load(@Nullable byte[] model) {
        return (TypedImageRequest<TranscodeType>) super.load(model);
    }

    /**
     * Sets how the loaded resource is shown once it is ready. The wildcard bound lets options
     * written for a supertype of TranscodeType be used.
     */
    @NonNull
    @CheckResult
    @Override
    public TypedImageRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (TypedImageRequest<TranscodeType>) super.transition(transitionOptions);
    }
    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        // This float overload is distinct from sizeMultiplier(float), which is the one annotated with the 0.0
        // to 1.0 range.
        return (TypedImageRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @Override
    @Deprecated
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> transforms(
            @NonNull com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
        // Deprecated varargs overload kept only to keep the narrowed type. The non-deprecated
        // varargs form is transform(...).
        return (TypedImageRequest<TranscodeType>) super.transforms(transformations);
    }
    @NonNull
    @Override
    public TypedImageRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> errorBuilder) {
        // Unlike most overrides here, this one is not marked with CheckResult.
        return (TypedImageRequest<TranscodeType>) super.error(errorBuilder);
    }

    /**
     * Scales the image to fit inside the target while keeping its aspect ratio.
     */
    @NonNull
    @CheckResult
    @Override
    public TypedImageRequest<TranscodeType> fitCenter() {
        return (TypedImageRequest<TranscodeType>) super.fitCenter();
    }

    /**
     * Scales the image to fill the target and crops whatever overflows.
     */
    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> centerCrop() {
        return (TypedImageRequest<TranscodeType>) super.centerCrop();
    }

    /**
     * Like fitCenter, but it only shrinks: an image already smaller than the target keeps its
     * size.
     */
    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> centerInside() {
        return (TypedImageRequest<TranscodeType>) super.centerInside();
    }

    /**
     * Drops any transformations set so far, including ones that came from the default options.
     */
    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> dontTransform() {
        return (TypedImageRequest<TranscodeType>) super.dontTransform();
    }

    /**
     * Shows the result without a transition animation.
     */
    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> dontAnimate() {
        return (TypedImageRequest<TranscodeType>) super.dontAnimate();
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> circleCrop() {
        // Crops the image to a circle that fits the target size.
        return (TypedImageRequest<TranscodeType>) super.circleCrop();
    }

    /**
     * The optional variants apply the transformation only to resource types it supports and skip
     * the others, whereas the plain forms fail for an unsupported type.
     */
    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> optionalCenterCrop() {
        return (TypedImageRequest<TranscodeType>) super.optionalCenterCrop();
    }

    /**
     * Loads from a Bitmap already in memory.
     */
    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (TypedImageRequest<TranscodeType>) super.load(bitmap);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> error(@DrawableRes int resourceId) {
        // Drawable shown if the load fails, given as a resource id.
        return (TypedImageRequest<TranscodeType>) super.error(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> optionalCenterInside() {
        return (TypedImageRequest<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> optionalCircleCrop() {
        return (TypedImageRequest<TranscodeType>) super.optionalCircleCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> optionalFitCenter() {
        return (TypedImageRequest<TranscodeType>) super.optionalFitCenter();
    }

    /**
     * Loads at this fraction of the target size: 0.5 on a 400 by 300 target gives 200 by 150.
     */
    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (TypedImageRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> encodeQuality(@IntRange(from = 0L, to = 100L) int quality) {
        // Sets the compression quality, from 0 to 100, used when transformed bitmaps are encoded
        // for the disk cache.
        return (TypedImageRequest<TranscodeType>) super.encodeQuality(quality);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> override(int width, int height) {
        // Requests a fixed size in pixels and ignores the target's own size; override(200, 100)
        // asks for 200 wide by 100 high.
        return (TypedImageRequest<TranscodeType>) super.override(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> frame(@IntRange(from = 0L) long frameTime) {
        // For video sources, picks the frame at this time, given in microseconds.
        return (TypedImageRequest<TranscodeType>) super.frame(frameTime);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
        // Theme used when resolving resource drawables for this request.
        return (TypedImageRequest<TranscodeType>) super.theme(theme);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        // Format used when transformed bitmaps are encoded for the disk cache.
        return (TypedImageRequest<TranscodeType>) super.encodeFormat(format);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> load(@Nullable Drawable drawable) {
        return (TypedImageRequest<TranscodeType>) super.load(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> load(@Nullable Uri uri) {
        return (TypedImageRequest<TranscodeType>) super.load(uri);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> priority(@NonNull com.bumptech.glide.Priority priority) {
        // Sets the order among queued loads; higher priority starts first.
        return (TypedImageRequest<TranscodeType>) super.priority(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> format(@NonNull com.bumptech.glide.load.DecodeFormat decodeFormat) {
        // Sets the preferred decode pixel format, such as ARGB_8888 or RGB_565.
        return (TypedImageRequest<TranscodeType>) super.format(decodeFormat);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> signature(@NonNull com.bumptech.glide.load.Key signature) {
        // Becomes part of the cache key, so the same model with a new signature misses the cache
        // and loads again.
        return (TypedImageRequest<TranscodeType>) super.signature(signature);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> TypedImageRequest<TranscodeType> set(@NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y value) {
        // Sets one typed option; a later call with the same option replaces the value.
        return (TypedImageRequest<TranscodeType>) super.set(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> optionalTransform(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (TypedImageRequest<TranscodeType>) super.optionalTransform(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy cacheStrategy) {
        // Chooses whether source data, transformed results, both or neither go to the disk cache.
        return (TypedImageRequest<TranscodeType>) super.diskCacheStrategy(cacheStrategy);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        // Decides how the source is scaled down while it is decoded.
        return (TypedImageRequest<TranscodeType>) super.downsample(downsampleStrategy);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> requestOptions) {
        // Merges another options object into this one, and values set in the argument replace
        // those already here.
        return (TypedImageRequest<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> addListener(@Nullable com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        // Appends a listener and keeps the existing ones, whereas listener() replaces them all.
        return (TypedImageRequest<TranscodeType>) super.addListener(requestListener);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> load(@Nullable File file) {
        return (TypedImageRequest<TranscodeType>) super.load(file);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        // Forces decoding to the given resource class.
        return (TypedImageRequest<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> TypedImageRequest<TranscodeType> optionalTransform(@NonNull Class<Y> resourceClass, @NonNull com.bumptech.glide.load.Transformation<Y> transformation) {
        return (TypedImageRequest<TranscodeType>) super.optionalTransform(resourceClass, transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> load(@Nullable @RawRes @DrawableRes Integer resourceId) {
        // Resource id as a boxed Integer, so null is allowed here. The int overloads error, fallback and placeholder
        // cannot take null.
        return (TypedImageRequest<TranscodeType>) super.load(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> load(@Nullable String string) {
        // A String model may be a URL, a file path or a content URI.
        return (TypedImageRequest<TranscodeType>) super.load(string);
    }

    @Override
    @Deprecated
    @CheckResult
    public TypedImageRequest<TranscodeType> load(@Nullable URL url) {
        // Deprecated URL overload. Unlike its neighbours it lacks NonNull, so no non-null result is
        // declared.
        return (TypedImageRequest<TranscodeType>) super.load(url);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        // With true, the load fails when the resource is not cached, instead of fetching it from
        // the source.
        return (TypedImageRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
    }

    @Override
    @SafeVarargs
    @NonNull
    @CheckResult
    public final TypedImageRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>... thumbnails) {
        // Must be final because @SafeVarargs is only allowed on methods that cannot be overridden.
        // Each builder is a separate thumbnail request run alongside the main one.
        return (TypedImageRequest<TranscodeType>) super.thumbnail(thumbnails);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> transform(@NonNull com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
        // Applies all the given transformations in order, as one combined transformation.
        return (TypedImageRequest<TranscodeType>) super.transform(transformations);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> error(@Nullable Drawable drawable) {
        // Drawable shown when the load fails.
        return (TypedImageRequest<TranscodeType>) super.error(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        // Runs alongside the main request, and its result is shown until the main request
        // completes.
        return (TypedImageRequest<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> transform(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        // The required single-transformation counterpart of optionalTransform(Transformation).
        return (TypedImageRequest<TranscodeType>) super.transform(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> listener(@Nullable com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        // Replaces every listener set before with this one, so passing null leaves none.
        return (TypedImageRequest<TranscodeType>) super.listener(requestListener);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> TypedImageRequest<TranscodeType> transform(@NonNull Class<Y> resourceClass, @NonNull com.bumptech.glide.load.Transformation<Y> transformation) {
        // Same shape as optionalTransform(Class, Transformation). Both exist only so each forwarded overload keeps the narrowed
        // return type.
        return (TypedImageRequest<TranscodeType>) super.transform(resourceClass, transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> skipMemoryCache(boolean flag) {
        // With true, the memory cache is neither read nor written for this load.
        return (TypedImageRequest<TranscodeType>) super.skipMemoryCache(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
        // Drawable shown when the model is null, given as a resource id.
        return (TypedImageRequest<TranscodeType>) super.fallback(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
        // Drawable shown when the model is null.
        return (TypedImageRequest<TranscodeType>) super.fallback(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> useAnimationPool(boolean flag) {
        // Lets animated resources decode on a separate thread pool.
        return (TypedImageRequest<TranscodeType>) super.useAnimationPool(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> override(int size) {
        // Square override: override(150) equals override(150, 150).
        return (TypedImageRequest<TranscodeType>) super.override(size);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        // Drawable shown while the load runs.
        return (TypedImageRequest<TranscodeType>) super.placeholder(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        // Lets source fetches use a pool with no thread limit.
        return (TypedImageRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (TypedImageRequest<TranscodeType>) super.placeholder(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> disallowHardwareConfig() {
        // Keeps decoded bitmaps out of the hardware config, so their pixels can be read or drawn
        // into software canvases.
        return (TypedImageRequest<TranscodeType>) super.disallowHardwareConfig();
    }

    @Override
    @NonNull
    @CheckResult
    public TypedImageRequest<TranscodeType> timeout(@IntRange(from = 0L) int timeoutMs) {
        // Sets a network timeout in milliseconds for loaders that honor it.
        return (TypedImageRequest<TranscodeType>) super.timeout(timeoutMs);
    }
}
