/*
 * Every reader opens the named preference file and returns the stored value or a fixed default,
 * and every writer edits and applies one key. Two methods use the file named by
 * PreferenceKeys.PACKAGE_NAME instead of a caller-given storage name, and commitPackageString is
 * the one writer that commits synchronously and reports success.
 */
package app.theme.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static wrappers over SharedPreferences opened in private mode by storage name; every put
 * uses apply(), so writes are asynchronous.
 */
public class PreferenceHelper {

    public static SharedPreferences getPreferences(Context ctx, String storage) {
        return ctx.getSharedPreferences(storage, Context.MODE_PRIVATE);
    }

    public static void putString(Context ctx, String storage, String key, String value) {
        SharedPreferences.Editor edit = PreferenceHelper.getPreferences(ctx, storage).edit();
        edit.putString(key, value);
        edit.apply();
    }

    public static String getStringOrDefaultPalette(Context ctx, String storage, String key) {
        SharedPreferences preferences = PreferenceHelper.getPreferences(ctx, storage);
        // When the key is missing, the default is a comma-separated list of four int values with a
        // trailing comma, so a parser must accept an empty last field.
        return preferences.getString(key, "-13409025,-3014861,-1507261,-16515073,");
    }

    public static String getStringOrDefault(Context ctx, String storage, String key) {
        SharedPreferences preferences = PreferenceHelper.getPreferences(ctx, storage);
        // A missing key yields the literal string "default", so callers cannot tell it apart from
        // a stored "default".
        return preferences.getString(key, "default");
    }

    public static int getInt(Context ctx, String storage, String key, int defValue) {
        SharedPreferences preferences = PreferenceHelper.getPreferences(ctx, storage);
        return preferences.getInt(key, defValue);
    }

    public static void putInt(Context ctx, String storage, String key, int value) {
        SharedPreferences.Editor edit = PreferenceHelper.getPreferences(ctx, storage).edit();
        edit.putInt(key, value);
        edit.apply();
    }

    public static int getIntOrOne(Context ctx, String storage, String key) {
        SharedPreferences preferences = PreferenceHelper.getPreferences(ctx, storage);
        // A missing key yields 1, not 0.
        return preferences.getInt(key, 1);
    }

    /**
     * Returns a boxed Long; a missing key yields 0.
     */
    public static Long getLong(Context ctx, String storage, String key) {
        SharedPreferences preferences = PreferenceHelper.getPreferences(ctx, storage);
        return preferences.getLong(key, 0L);
    }

    public static void putLong(Context ctx, String storage, String key, Long value) {
        SharedPreferences.Editor edit = PreferenceHelper.getPreferences(ctx, storage).edit();
        // value is auto-unboxed here, so passing null throws a NullPointerException; putBoolean
        // behaves the same way.
        edit.putLong(key, value);
        edit.apply();
    }

    public static float getFloat(Context ctx, String storage, String key, float defValue) {
        SharedPreferences preferences = PreferenceHelper.getPreferences(ctx, storage);
        return preferences.getFloat(key, defValue);
    }

    public static void putFloat(Context ctx, String storage, String key, float value) {
        SharedPreferences.Editor edit = PreferenceHelper.getPreferences(ctx, storage).edit();
        edit.putFloat(key, value);
        edit.apply();
    }

    public static String getStringFromDefaultPrefs(Context ctx, String key, String defValue) {
        // Ignores any storage name and always reads the file named by PreferenceKeys.PACKAGE_NAME.
        SharedPreferences sp = ctx.getSharedPreferences(PreferenceKeys.PACKAGE_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, defValue);
    }

    public static boolean commitPackageString(Context ctx, String key, String value) {
        SharedPreferences.Editor edit = ctx.getSharedPreferences(PreferenceKeys.PACKAGE_NAME, Context.MODE_PRIVATE).edit();
        edit.putString(key, value);
        // commit writes synchronously on the calling thread and returns whether the write
        // succeeded, unlike the apply-based writers.
        return edit.commit();
    }

    public static Boolean getBoolean(Context ctx, String storage, String key) {
        SharedPreferences preferences = PreferenceHelper.getPreferences(ctx, storage);
        // A missing key yields false.
        return preferences.getBoolean(key, false);
    }

    public static void putBoolean(Context ctx, String storage, String key, Boolean value) {
        SharedPreferences.Editor edit = PreferenceHelper.getPreferences(ctx, storage).edit();
        edit.putBoolean(key, value);
        edit.apply();
    }
}
