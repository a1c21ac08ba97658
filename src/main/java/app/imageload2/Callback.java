package app.imageload2;

/**
 * Told once how an action ended.
 */
public interface Callback {
    /**
     * Called when the action finished without error.
     */
    void onSuccess();

    /**
     * Called instead of onSuccess, with the cause.
     */
    void onError(Exception e);
}
