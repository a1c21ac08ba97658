package app.imageload2;

/**
 * What an action loads; only its priority is read.
 */
public class ImageRequest {
    public final ImageLoader.Priority priority;

    /**
     * Any priority is accepted, null included.
     */
    public ImageRequest(ImageLoader.Priority priority) {
        this.priority = priority;
    }
}
