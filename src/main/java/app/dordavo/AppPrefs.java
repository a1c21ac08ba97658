/*
 * Stores two boolean flags, terms acceptance and rate-us, in the private preference file named by
 * PREFS_NAME. Each flag has a static getter and setter, and every call reopens the file by name.
 * Both getters return false until the matching setter has stored a value.
 */
package app.dordavo;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

    public static final String PREFS_NAME = "userPref";
    public static final String KEY_IS_TERMS_ACCEPT = "IS_TERMS_ACCEPT";
    public static final String KEY_IS_RATEUS = "IS_RATEUS";

    public static boolean isTermsAccepted(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_IS_TERMS_ACCEPT, false);
    }

    public static void setTermsAccepted(Context context, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_IS_TERMS_ACCEPT, value);
        // commit() writes synchronously on the calling thread and returns whether the write
        // succeeded; that result is ignored here.
        editor.commit();
    }

    public static boolean isRateUs(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_IS_RATEUS, false);
    }

    public static void setRateUs(Context context, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_IS_RATEUS, value);
        editor.commit();
    }
}
