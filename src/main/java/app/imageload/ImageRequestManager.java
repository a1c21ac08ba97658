package app.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import b.b.h0;
import b.b.i0;
import b.b.j_2;
import b.b.l0;
import b.b.q;

import c.a.a.m;

import java.io.File;
import java.net.URL;

/**
 * Request manager whose factory methods all return TypedImageRequest, so callers get the narrowed
 * chaining type.
 */
public class ImageRequestManager
        extends m
{
    public ImageRequestManager(@h0 c.a.a.c_2 glide, @h0 c.a.a.s.h_2 lifecycle,
                  @h0 c.a.a.s.m requestManagerTreeNode,
                  @h0 Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<Drawable> a(@i0 String string) {
        // The cast assumes the superclass builds this request through a(Class), which is
        // overridden below.
        return (TypedImageRequest<Drawable>) super.a(string);
    }

    @Override
    @h0
    public synchronized ImageRequestManager b(@h0 c.a.a.v.h_2 options) {
        // Declared synchronized to match the superclass and keep option updates atomic with other
        // synchronized calls.
        return (ImageRequestManager) super.b(options);
    }
    @Override
    @h0
    @j_2
    public TypedImageRequest<Bitmap> a() {
        return (TypedImageRequest<Bitmap>) super.a();
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<Drawable> a(@i0 Bitmap bitmap) {
        return (TypedImageRequest<Drawable>) super.a(bitmap);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<Drawable> a(@i0 Drawable drawable) {
        return (TypedImageRequest<Drawable>) super.a(drawable);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<Drawable> a(@i0 Uri uri) {
        return (TypedImageRequest<Drawable>) super.a(uri);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<Drawable> a(@i0 File file) {
        return (TypedImageRequest<Drawable>) super.a(file);
    }

    @Override
    @h0
    @j_2
    public <ResourceType> TypedImageRequest<ResourceType> a(@h0 Class<ResourceType> resourceClass) {
        // The only place requests are created directly. Every request from this manager is
        // therefore a TypedImageRequest, and that is what the casts in the other methods rely on.
        return new TypedImageRequest<>(v, this, resourceClass, w);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<Drawable> a(@i0 @l0 @q Integer resourceId) {
        return (TypedImageRequest<Drawable>) super.a(resourceId);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<Drawable> a(@i0 Object model) {
        return (TypedImageRequest<Drawable>) super.a(model);
    }

    @Override
    @Deprecated
    @j_2
    public TypedImageRequest<Drawable> a(@i0 URL url) {
        return (TypedImageRequest<Drawable>) super.a(url);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<Drawable> a(@i0 byte[] model) {
        return (TypedImageRequest<Drawable>) super.a(model);
    }

    @Override
    @h0
    public ImageRequestManager a(c.a.a.v.g_2<Object> requestListener) {
        return (ImageRequestManager) super.a(requestListener);
    }

    @Override
    @h0
    public synchronized ImageRequestManager a(@h0 c.a.a.v.h_2 options) {
        // Synchronized like b(h_2), so option changes do not interleave.
        return (ImageRequestManager) super.a(options);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<File> b(@i0 Object model) {
        return (TypedImageRequest<File>) super.b(model);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<Drawable> c() {
        return (TypedImageRequest<Drawable>) super.c();
    }

    // Plain options are wrapped into the app's own options type before being applied.
    @Override
    public void c(@h0 c.a.a.v.h_2 options) {
        // Options that are already ImageRequestOptions are passed as-is. Any other options are
        // copied into a new ImageRequestOptions, so the superclass always receives that type.
        super.c(!(options instanceof ImageRequestOptions) ? new ImageRequestOptions().a(options) : options);
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<File> d() {
        return (TypedImageRequest<File>) super.d();
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<c.a.a.r.r.h.c_2> e() {
        return (TypedImageRequest<c.a.a.r.r.h.c_2>) super.e();
    }

    @Override
    @h0
    @j_2
    public TypedImageRequest<File> f() {
        return (TypedImageRequest<File>) super.f();
    }
}
