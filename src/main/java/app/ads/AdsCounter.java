/*
 * Keeps per-key call counters in the private preference file named by AdsConstants.PREFS_NAME and
 * reads the ads-show flag from that file. checkAndIncrement reads a counter through getCount,
 * writes it back through setCount, and reports whether the limit was reached. Counters persist
 * across process restarts because they live in SharedPreferences.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class AdsCounter {
    /**
     * A key never written reads as 1, so counting starts at 1 rather than 0; null is returned only
     * when no preferences object is obtained.
     */
    private final Integer getCount(Context context, String key) {
        SharedPreferences sharedPreferences = getPreferences(context);
        return sharedPreferences != null ? sharedPreferences.getInt(key, 1) : null;
    }

    @org.jetbrains.annotations.Nullable
    public final SharedPreferences getPreferences(@org.jetbrains.annotations.NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return context.getSharedPreferences(AdsConstants.PREFS_NAME, Context.MODE_PRIVATE);
    }

    private final void setCount(Context context, int count, String key) {
        SharedPreferences sharedPreferences = getPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences != null ? sharedPreferences.edit() : null;
        if (editor != null) {
            editor.putInt(key, count);
            editor.apply();
        }
    }

    // Counts calls per key; returns true and resets the count once it reaches max.
    @org.jetbrains.annotations.Nullable
    public final Boolean checkAndIncrement(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.NotNull String key, int max) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(key, "key");
        // With max 6 and a fresh key, calls one to five store 2 to 6 and return false; the sixth
        // sees 6 >= 6, stores 1 and returns true. If the preferences are null, the result is true
        // and nothing is stored.
        Boolean passed = true;
        Integer count = getCount(context, key);
        if (count != null) {
            if (count >= max) {
                INSTANCE.setCount(context, 1, key);
            } else {
                INSTANCE.setCount(context, count + 1, key);
                passed = false;
            }
        }
        return passed;
    }

    public final boolean isAdsShowEnabled(@org.jetbrains.annotations.NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        SharedPreferences sharedPreferences = getPreferences(context);
        // Fails with a NullPointerException rather than returning a default when the preferences
        // cannot be opened; an absent flag reads as false.
        if (sharedPreferences == null) {
            Intrinsics.throwNpe();
        }
        return sharedPreferences.getBoolean(AdsConstants.KEY_ADS_SHOW, false);
    }

    public final static AdsCounter INSTANCE = new AdsCounter();
}
