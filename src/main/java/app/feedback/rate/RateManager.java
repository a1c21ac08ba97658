/*
 * Keeps a call count per key in a private SharedPreferences file to decide when a rate prompt is
 * due. shouldPrompt reads the stored count, compares it with the threshold, and writes back either
 * the count plus one or a reset to 1. apply() saves the change asynchronously.
 */
package app.feedback.rate;

import android.content.Context;
import android.content.SharedPreferences;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RateManager {

    public static final RateManager INSTANCE = new RateManager();

    private RateManager() {
    }

    private final SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
    }

    private final Integer readCount(Context context, String key) {
        SharedPreferences prefs = getPrefs(context);

        if (prefs != null) {
            // A key that was never written reads as 1, so the first call counts as call one.
            return prefs.getInt(key, 1);
        }

        return null;
    }

    private final void writeCount(Context context, int value, String key) {
        SharedPreferences prefs = getPrefs(context);

        SharedPreferences.Editor editor = null;
        if (prefs != null) {
            editor = prefs.edit();
        }

        if (editor != null) {
            editor.putInt(key, value);
            editor.apply();
        }
    }

    // Counts calls per key; once the count reaches the threshold it restarts at 1 and true is returned.
    @Nullable
    public final Boolean shouldPrompt(@NotNull Context context, @NotNull String key, int threshold) {
        boolean result = true;

        Integer count = readCount(context, key);
        if (count != null) {
            // With threshold 5, stored counts 1 to 4 return false and store 2 to 5. A stored count
            // of 5 returns true and stores 1, so every fifth call prompts.
            if (count.intValue() >= threshold) {
                result = true;
                writeCount(context, 1, key);
            } else {
                result = false;
                writeCount(context, count.intValue() + 1, key);
            }
        }

        return result;
    }
}
