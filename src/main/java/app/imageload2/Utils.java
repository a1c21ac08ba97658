/*
 * Looks up a system service and casts it to the caller's expected type.
 */
package app.imageload2;

import android.content.Context;

final class Utils {
    private Utils() {
    }

    @SuppressWarnings("unchecked")
    static <T> T getService(Context context, String service) {
        return (T) context.getSystemService(service);
    }
}
