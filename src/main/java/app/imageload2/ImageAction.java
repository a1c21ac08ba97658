/*
 * Base class for one image load: it carries the request, the cache and network policy ints, an
 * error fallback, a key and a tag. The target is held only weakly, so a pending load doesn't keep
 * it alive. The weak reference is registered with the loader's reference queue and points back to
 * this action, so an entry taken from that queue after the target is collected leads to the
 * action. Subclasses supply complete and error.
 */
package app.imageload2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class ImageAction<T> {

    public final ImageLoader loader;
    public final ImageRequest request;
    public final WeakReference<T> target;
    public final boolean noFade;
    public final int memoryPolicy;
    public final int networkPolicy;
    public final int errorResId;
    public final Drawable errorDrawable;
    public final String key;
    public final Object tag;

    public boolean willReplay;
    public boolean cancelled;

    public ImageAction(ImageLoader loader, T target, ImageRequest request, int memoryPolicy,
                int networkPolicy, int errorResId, Drawable errorDrawable,
                String key, Object tag, boolean noFade){
        this.loader = loader;
        this.request = request;
        // A null target leaves the reference field null rather than wrapping null, and getTarget
        // checks for that case.
        this.target = (target == null) ? null :
                new ImageActionRef<>(this, target, loader.referenceQueue);
        this.memoryPolicy = memoryPolicy;
        this.networkPolicy = networkPolicy;
        this.noFade = noFade;
        this.errorResId = errorResId;
        this.errorDrawable = errorDrawable;
        this.key = key;
        // When the caller gives no tag, the action uses itself as the tag, so getTag never returns
        // null.
        this.tag = (tag != null ? tag : this);
    }

    public abstract void complete(Bitmap result, ImageLoader.LoadedFrom from);

    public abstract void error(Exception e);

    /**
     * Only sets the flag; the base class does no other cleanup.
     */
    public void cancel(){
        cancelled = true;
    }

    public String getKey() {
        return key;
    }

    public int getMemoryPolicy() {
        return memoryPolicy;
    }

    public int getNetworkPolicy() {
        return networkPolicy;
    }

    public ImageLoader getLoader(){
        return loader;
    }

    public ImageLoader.Priority getPriority() {
        return request.priority;
    }

    public ImageRequest getRequest() {
        return request;
    }

    public Object getTag() {
        return tag;
    }

    public T getTarget() {
        return target == null ? null : target.get();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean willReplay() {
        return willReplay;
    }

    public static class ImageActionRef<M> extends WeakReference<M>{
        public final ImageAction action;

        public ImageActionRef(ImageAction action, M referent, ReferenceQueue<? super M> q) {
            super(referent, q);
            this.action = action;
        }
    }

}
