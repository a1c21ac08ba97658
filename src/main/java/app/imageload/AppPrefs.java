/*
 * Keeps app settings in one private SharedPreferences file behind a lazily created shared
 * instance, with a getter and a setter per key. init(Context) has to run before any method that
 * touches prefs, because prefs stays null until then and those methods dereference it. Setters
 * write through apply(), so the in-memory value changes at once and the disk write happens in the
 * background. Getters fall back to a fixed default when a key was never written, and
 * shouldShowRate and setDataVersion add logic on top of the stored values.
 */
package app.imageload;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

    public final static String KEY_ADS_ENERGY = "key.example.com.kottlinbase.ads.energy";
    /**
     * Name of the preferences file that init opens. Changing it switches to a different file, and
     * values saved under the old name are no longer seen.
     */
    public static final String PREFERENCE_FILE_KEY = "com.example.base.PREFERENCE_FILE_KEY";

    /**
     * Holds a millisecond timestamp. 0, the read default, means no time has been stored yet.
     */
    public static final String KEY_INSTALL_AT = "install_at";
    public static final String KEY_NEVER_SHOW_RATE = "never_show_rate";

    public static final String KEY_HAS_OTHER_APP = "key.has.other.app";
    public static final String KEY_SPLASH_TUT = "key.splash.tut";
    public static final String KEY_ENABLE_FLASH = "key.enable.flash";

    public  static final String KEY_DATA_VERSION = "key.data.version";
    public  static final String KEY_ENABLE_ASSIST = "key.enable.assist";
    public  static final String KEY_HAS_SHOW_NEWEST = "key.has.show.newest";
    public  static final String KEY_BACKGROUND_THUMB = "key.background.thumb";
    public static final String KEY_SHADER_QUALITY = "shader_quality";

    public static final String KEY_COLOR_ENABLE = "color_enable";

    public static final String KEY_HAS_READ_PERMISSION_CHANGED = "key.has.read.permission.changed";
    public static final String KEY_HAS_EXTRACT_DATA = "has_extract_data";
    public static final String WARNING_APK_INSTALL = "waring.apk.install";
    public static final String ENABLE_SLIDE_ANSWER = "enable.slide.answer";
    public static final String HAS_SUGGEST_BG = "has.suggest.bg";
    /**
     * Set lazily by getInstance. It is public and non-final, so other code can replace it.
     */
    public static AppPrefs instance;
    /**
     * Null until init is called.
     */
    public SharedPreferences prefs;

    /**
     * A freshly created instance has no prefs yet, so the caller must still call init before
     * reading or writing values.
     */
    public static AppPrefs getInstance() {
        if (instance == null) {
            instance = new AppPrefs();
        }
        return instance;
    }

    public void setSplashTut(boolean confirmTut) {
        prefs.edit().putBoolean(KEY_SPLASH_TUT, confirmTut).apply();
    }

    public boolean isSplashTut() {
        // Defaults to true when the key was never written.
        return prefs.getBoolean(KEY_SPLASH_TUT, true);
    }

    public void setEnableAssist(boolean isEnable) {
        prefs.edit().putBoolean(KEY_ENABLE_ASSIST, isEnable).apply();
    }

    public void setHasShowNewest(boolean hasShowNewest) {
        prefs.edit().putBoolean(KEY_HAS_SHOW_NEWEST, hasShowNewest).apply();
    }

    public void setBackgroundThumb(String backgroundThumb) {
        prefs.edit().putString(KEY_BACKGROUND_THUMB, backgroundThumb).apply();
    }

    public void setHasOtherApp(boolean hasOtherApp) {
        prefs.edit().putBoolean(KEY_HAS_OTHER_APP, hasOtherApp).apply();
    }

    public boolean getEnableAssist() {
        return prefs.getBoolean(KEY_ENABLE_ASSIST, true);
    }

    public boolean hasShowNewest() {
        return prefs.getBoolean(KEY_HAS_SHOW_NEWEST, false);
    }

    public String getBackgroundThumb() {
        return prefs.getString(KEY_BACKGROUND_THUMB, "");
    }

    public boolean isEnableFlash() {
        return prefs.getBoolean(KEY_ENABLE_FLASH, false);
    }

    public void setEnableFlash(boolean enableFlash) {
        prefs.edit().putBoolean(KEY_ENABLE_FLASH, enableFlash).apply();
    }

    public boolean hasOtherApp() {
        return prefs.getBoolean(KEY_HAS_OTHER_APP, false);
    }

    public int getAdsEnergy() {
        return prefs.getInt(KEY_ADS_ENERGY, 0);
    }

    /**
     * Calling it again reopens the same file and replaces the reference.
     */
    public void init(Context context) {
        prefs = context.getSharedPreferences(PREFERENCE_FILE_KEY, Context.MODE_PRIVATE);
    }

    public void setAdsEnergy(int energy) {
        prefs.edit().putInt(KEY_ADS_ENERGY, energy).apply();
    }

    public boolean isFirstInstall() {
        // True until setInstallAt stores a positive value; both 0 and negative stored times count
        // as a first install.
        return getInstallAt() <= 0;
    }

    public boolean isAlwaysEnabled() {
        return true;
    }

    public long getInstallAt() {
        return prefs.getLong(KEY_INSTALL_AT, 0);
    }

    public void setInstallAt(long installAt) {
        prefs.edit().putLong(KEY_INSTALL_AT, installAt).apply();
    }

    public boolean shouldShowRate() {
        long installAt = getInstallAt();
        // 1000L * 60 * 2 is 120,000 ms. With installAt at T, a call at T + 90,000 gives false and
        // one at T + 120,001 gives true, unless never-show is set. If no install time was stored,
        // installAt is 0 and the difference is the whole clock value, so the result is true.
        return !isNeverShowRate() && System.currentTimeMillis() - installAt > 1000L * 60 * 2;
    }

    public boolean isNeverShowRate() {
        return prefs.getBoolean(KEY_NEVER_SHOW_RATE, false);
    }

    public void setNeverShowRate(boolean neverShowRate) {
        prefs.edit().putBoolean(KEY_NEVER_SHOW_RATE, neverShowRate).apply();
    }

    public int getDataVersion() {
        return prefs.getInt(KEY_DATA_VERSION, 0);
    }

    public void setDataVersion(int dataVersion) {
        // Only moves the stored version upward: with 3 stored, setDataVersion(2) is ignored and
        // setDataVersion(5) stores 5. Because the read default is 0, zero or negative values are
        // never written to a fresh file.
        if (dataVersion > getDataVersion()) {
            prefs.edit().putInt(KEY_DATA_VERSION, dataVersion).apply();
        }
    }

    public void setSlideAnswer(boolean isEnable) {
        prefs.edit().putBoolean(ENABLE_SLIDE_ANSWER, isEnable).apply();
    }

    public boolean isSlideAnswer() {
        return prefs.getBoolean(ENABLE_SLIDE_ANSWER, true);
    }

    public float getShaderQuality() {
        // Defaults to 0.2f when unset.
        return prefs.getFloat(KEY_SHADER_QUALITY, 0.2f);
    }

    public void setShaderQuality(float quality) {
        prefs.edit().putFloat(KEY_SHADER_QUALITY, quality).apply();
    }

    public boolean hasExtractData() {
        return prefs.getBoolean(KEY_HAS_EXTRACT_DATA, false);
    }

    public void setExtractData(boolean isExtracting) {
        prefs.edit().putBoolean(KEY_HAS_EXTRACT_DATA, isExtracting).apply();
    }

    public void setColorEnable(boolean isColorEnable) {
        prefs.edit().putBoolean(KEY_COLOR_ENABLE, isColorEnable).apply();
    }

    public boolean getColorEnable() {
        return prefs.getBoolean(KEY_COLOR_ENABLE, true);
    }

    public void setPermissionChanged(boolean hasPermissionChanged) {
        prefs.edit().putBoolean(KEY_HAS_READ_PERMISSION_CHANGED, hasPermissionChanged).apply();
    }

    public void setWarningApkInstall(boolean hasWarningApkInstall) {
        prefs.edit().putBoolean(WARNING_APK_INSTALL, hasWarningApkInstall).apply();
    }

    public boolean hasWarningApkInstall() {
        return prefs.getBoolean(WARNING_APK_INSTALL, false);
    }

    public void setSuggestBg(boolean hasSuggestBg) {
        prefs.edit().putBoolean(HAS_SUGGEST_BG, hasSuggestBg).apply();
    }

    public boolean hasSuggestBg() {
        return prefs.getBoolean(HAS_SUGGEST_BG, false);
    }

    public void setCode(String code) {
        // Uses the literal key "code" rather than a named constant; getCode reads the same key
        // with "" as its default.
        prefs.edit().putString("code", code).apply();
    }

    public String getCode() {
        return prefs.getString("code", "");
    }
}
