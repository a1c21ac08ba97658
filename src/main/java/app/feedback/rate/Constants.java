/*
 * Shared values for rate prompting: the preferences file name, a threshold of 5, and a preference
 * key.
 */
package app.feedback.rate;

import org.jetbrains.annotations.NotNull;

public final class Constants {

    public static final Constants INSTANCE = new Constants();

    private Constants() {
    }

    @NotNull
    public static final String PREFS_NAME = "rate_name";

    public static final int THRESHOLD = 5;

    @NotNull
    public static final String RATE_SHOW_KEY = "rate_show";
}
