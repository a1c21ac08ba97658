package app.imageload;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import b.b.h0;
import b.b.i0;
import b.b.j_2;
import b.b.l0;
import b.b.q;
import b.b.r;
import b.b.z;

import c.a.a.l;
import c.a.a.m;
import c.a.a.n;
import c.a.a.r.r.d.p;

import java.io.File;
import java.net.URL;

/**
 * Typed request subclass that narrows the return type of every chained setter to this class, so
 * calls can be chained without losing the type. Each override only forwards to the superclass and
 * casts the result. The casts hold only while the superclass returns this object, or a copy of the
 * same runtime class.
 */
public class TypedImageRequest<TranscodeType>
        extends l<TranscodeType>
        implements Cloneable {

    /**
     * Builds a fresh request bound to the given manager. The result type is fixed by
     * transcodeClass.
     */
    public TypedImageRequest(@h0 c.a.a.c_2 glide, @h0 m requestManager,
            @h0 Class<TranscodeType> transcodeClass, @h0 Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Builds a request with a new result type that starts from the settings of other.
     */
    public TypedImageRequest(@h0 Class<TranscodeType> transcodeClass,
                          @h0 l<?> other) {
        super(transcodeClass, other);
    }

    @Override
    @h0
    @j_2
    public  TypedImageRequest<File> Z() {
        // Builds a File-typed request from this one's settings, then re-applies the stored model
        // E0 so the new request loads the same source.
        return new TypedImageRequest<>(File.class, this).a(E0);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> a(@i0 Object model) {
        // Sets the model to load. The parameter is nullable, so a null model is passed on
        // unchanged.
        return (TypedImageRequest<TranscodeType>) super.a(model);
    }

    @j_2
    @Override
    public TypedImageRequest<TranscodeType> clone() {
        // Returns the clone under this class's type. The cast depends on the superclass cloning
        // the runtime class rather than building a plain parent instance.
        return (TypedImageRequest<TranscodeType>) super.clone();
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> a(@i0 byte[] model) {
        // Raw bytes used as the model. Null is accepted, as the parameter annotation allows.
        return (TypedImageRequest<TranscodeType>) super.a(model);
    }

    @h0
    @j_2
    @Override
    public TypedImageRequest<TranscodeType> a(@h0 n<?, ? super TranscodeType> transitionOptions) {
        return (TypedImageRequest<TranscodeType>) super.a(transitionOptions);
    }
    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> b(float sizeMultiplier) {
        // This float overload is distinct from a(float), which is the one annotated with the 0.0
        // to 1.0 range.
        return (TypedImageRequest<TranscodeType>) super.b(sizeMultiplier);
    }

    @Override
    @Deprecated
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> b(
            @h0 c.a.a.r.n<Bitmap>... transformations) {
        // Deprecated varargs overload kept only to keep the narrowed type. The non-deprecated
        // varargs form is a(...).
        return (TypedImageRequest<TranscodeType>) super.b(transformations);
    }
    @h0
    @Override
    public TypedImageRequest<TranscodeType> a(@i0 l<TranscodeType> thumbnailRequest) {
        // Unlike most overrides here, this one is not marked with j_2.
        return (TypedImageRequest<TranscodeType>) super.a(thumbnailRequest);
    }

    @h0
    @j_2
    @Override
    public TypedImageRequest<TranscodeType> m() {
        return (TypedImageRequest<TranscodeType>) super.m();
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> c() {
        return (TypedImageRequest<TranscodeType>) super.c();
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> d() {
        return (TypedImageRequest<TranscodeType>) super.d();
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> j() {
        return (TypedImageRequest<TranscodeType>) super.j();
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> i() {
        return (TypedImageRequest<TranscodeType>) super.i();
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> e() {
        return (TypedImageRequest<TranscodeType>) super.e();
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> V() {
        return (TypedImageRequest<TranscodeType>) super.V();
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> a(@i0 Bitmap bitmap) {
        return (TypedImageRequest<TranscodeType>) super.a(bitmap);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> b(@q int resourceId) {
        return (TypedImageRequest<TranscodeType>) super.b(resourceId);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> W() {
        return (TypedImageRequest<TranscodeType>) super.W();
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> X() {
        return (TypedImageRequest<TranscodeType>) super.X();
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> Y() {
        return (TypedImageRequest<TranscodeType>) super.Y();
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> a(@r(from = 0.0, to = 1.0) float sizeMultiplier) {
        // Callers must pass a value from 0.0 to 1.0 inclusive, as the annotation declares.
        return (TypedImageRequest<TranscodeType>) super.a(sizeMultiplier);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> a(@z(from = 0L, to = 100L) int quality) {
        // Quality must lie between 0 and 100 inclusive.
        return (TypedImageRequest<TranscodeType>) super.a(quality);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> a(int width, int height) {
        // Width and height are forwarded unchecked. This override does not validate negative or
        // zero values.
        return (TypedImageRequest<TranscodeType>) super.a(width, height);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> a(@z(from = 0L) long frameTime) {
        // Frame time must not be negative.
        return (TypedImageRequest<TranscodeType>) super.a(frameTime);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> a(@i0 Resources.Theme theme) {
        return (TypedImageRequest<TranscodeType>) super.a(theme);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> a(@h0 Bitmap.CompressFormat format) {
        return (TypedImageRequest<TranscodeType>) super.a(format);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> a(@i0 Drawable drawable) {
        return (TypedImageRequest<TranscodeType>) super.a(drawable);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> a(@i0 Uri uri) {
        return (TypedImageRequest<TranscodeType>) super.a(uri);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> a(@h0 c.a.a.i_2 priority) {
        return (TypedImageRequest<TranscodeType>) super.a(priority);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> a(@h0 c.a.a.r.b_2 decodeFormat) {
        return (TypedImageRequest<TranscodeType>) super.a(decodeFormat);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> a(@h0 c.a.a.r.g_2 signature) {
        return (TypedImageRequest<TranscodeType>) super.a(signature);
    }

    @Override
    @h0
    @j_2
    public <Y> TypedImageRequest<TranscodeType> a(@h0 c.a.a.r.i_2<Y> option, @h0 Y value) {
        // Option and value are typed together through Y, so the value always matches the option's
        // declared type.
        return (TypedImageRequest<TranscodeType>) super.a(option, value);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> a(@h0 c.a.a.r.n<Bitmap> transformation) {
        return (TypedImageRequest<TranscodeType>) super.a(transformation);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> a(@h0 c.a.a.r.p.j_2 cacheStrategy) {
        return (TypedImageRequest<TranscodeType>) super.a(cacheStrategy);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> a(@h0 p downsampleStrategy) {
        return (TypedImageRequest<TranscodeType>) super.a(downsampleStrategy);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> a(@h0 c.a.a.v.a_2<?> requestOptions) {
        return (TypedImageRequest<TranscodeType>) super.a(requestOptions);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> a(@i0 c.a.a.v.g_2<TranscodeType> requestListener) {
        return (TypedImageRequest<TranscodeType>) super.a(requestListener);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> a(@i0 File file) {
        return (TypedImageRequest<TranscodeType>) super.a(file);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> a(@h0 Class<?> resourceClass) {
        return (TypedImageRequest<TranscodeType>) super.a(resourceClass);
    }

    @Override
    @h0
    @j_2
    public <Y> TypedImageRequest<TranscodeType> a(@h0 Class<Y> resourceClass, @h0 c.a.a.r.n<Y> transformation) {
        return (TypedImageRequest<TranscodeType>) super.a(resourceClass, transformation);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> a(@i0 @l0 @q Integer resourceId) {
        // Resource id as a boxed Integer, so null is allowed here. The int overloads b, c and e
        // cannot take null.
        return (TypedImageRequest<TranscodeType>) super.a(resourceId);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> a(@i0 String string) {
        return (TypedImageRequest<TranscodeType>) super.a(string);
    }

    @Override
    @Deprecated
    @j_2
    public TypedImageRequest<TranscodeType> a(@i0 URL url) {
        // Deprecated URL overload. Unlike its neighbours it lacks h0, so no non-null result is
        // declared.
        return (TypedImageRequest<TranscodeType>) super.a(url);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> a(boolean flag) {
        return (TypedImageRequest<TranscodeType>) super.a(flag);
    }

    @Override
    @SafeVarargs
    @h0
    @j_2
    public final TypedImageRequest<TranscodeType> a(@i0 l<TranscodeType>... thumbnails) {
        // Declared final because @SafeVarargs is only allowed on methods that cannot be
        // overridden.
        return (TypedImageRequest<TranscodeType>) super.a(thumbnails);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> a(@h0 c.a.a.r.n<Bitmap>... transformations) {
        return (TypedImageRequest<TranscodeType>) super.a(transformations);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> b(@i0 Drawable drawable) {
        return (TypedImageRequest<TranscodeType>) super.b(drawable);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> b(@i0 l<TranscodeType> thumbnailRequest) {
        return (TypedImageRequest<TranscodeType>) super.b(thumbnailRequest);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> b(@h0 c.a.a.r.n<Bitmap> transformation) {
        return (TypedImageRequest<TranscodeType>) super.b(transformation);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> b(@i0 c.a.a.v.g_2<TranscodeType> requestListener) {
        return (TypedImageRequest<TranscodeType>) super.b(requestListener);
    }

    @Override
    @h0
    @j_2
    public <Y> TypedImageRequest<TranscodeType> b(@h0 Class<Y> resourceClass, @h0 c.a.a.r.n<Y> transformation) {
        // Same shape as a(Class, n). Both exist only so each forwarded overload keeps the narrowed
        // return type.
        return (TypedImageRequest<TranscodeType>) super.b(resourceClass, transformation);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> b(boolean flag) {
        return (TypedImageRequest<TranscodeType>) super.b(flag);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> c(@q int resourceId) {
        return (TypedImageRequest<TranscodeType>) super.c(resourceId);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> c(@i0 Drawable drawable) {
        return (TypedImageRequest<TranscodeType>) super.c(drawable);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> c(boolean flag) {
        return (TypedImageRequest<TranscodeType>) super.c(flag);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> d(int size) {
        return (TypedImageRequest<TranscodeType>) super.d(size);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> d(@i0 Drawable drawable) {
        return (TypedImageRequest<TranscodeType>) super.d(drawable);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> d(boolean flag) {
        return (TypedImageRequest<TranscodeType>) super.d(flag);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> e(@q int resourceId) {
        return (TypedImageRequest<TranscodeType>) super.e(resourceId);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> f() {
        return (TypedImageRequest<TranscodeType>) super.f();
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<TranscodeType> f(@z(from = 0L) int timeoutMs) {
        // Timeout is in milliseconds and must not be negative.
        return (TypedImageRequest<TranscodeType>) super.f(timeoutMs);
    }
}
