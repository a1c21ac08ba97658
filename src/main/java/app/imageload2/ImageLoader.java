package app.imageload2;

import android.content.Context;

import java.lang.ref.ReferenceQueue;

/**
 * The loader that image actions belong to: its context, and the queue their weak targets are
 * enqueued on once collected.
 */
public class ImageLoader {
    public final Context context;
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();

    public ImageLoader(Context context) {
        // Only the application context is kept, so the loader never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    public enum LoadedFrom {
        MEMORY, DISK, NETWORK
    }

    public enum Priority {
        LOW, NORMAL, HIGH
    }
}
