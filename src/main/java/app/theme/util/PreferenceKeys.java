/*
 * Lists the string keys under which theme, edge-border, notch, cycle-speed and background-image
 * settings are stored, plus the preference file name used by PreferenceHelper. The string values
 * are what gets persisted, so changing one makes previously saved settings unreadable under the
 * new key.
 */
package app.theme.util;

public class PreferenceKeys {
    /**
     * Ten theme slot keys, numbered 1 to 10.
     */
    public static final String THEME_1 = "theme1";
    public static final String THEME_2 = "theme2";
    public static final String THEME_3 = "theme3";
    public static final String THEME_4 = "theme4";
    public static final String THEME_5 = "theme5";
    public static final String THEME_6 = "theme6";
    public static final String THEME_7 = "theme7";
    public static final String THEME_8 = "theme8";
    public static final String THEME_9 = "theme9";
    public static final String THEME_10 = "theme10";

    public static final String RADIUS_TOP = "radiustop";
    public static final String RADIUS_BOTTOM = "radiusbottom";
    public static final String BORDER_SIZE = "bordersize";
    public static final String BORDER_SIZE_LOCK_SCREEN = "bordersizelockscreen";
    public static final String NOTCH_WIDTH = "notchwidth";
    public static final String NOTCH_HEIGHT = "notchheight";
    public static final String ENABLE_NOTCH = "enablenotch";
    public static final String NOTCH_RADIUS_TOP = "notchradiustop";
    public static final String NOTCH_RADIUS_BOTTOM = "notchradiusbottom";
    public static final String NOTCH_FULLNESS_BOTTOM = "notchfullnessbottom";
    public static final String ENABLE_IMAGE = "enableimage";
    /**
     * Unlike the other entries, this value carries a .png extension.
     */
    public static final String BACKGROUND_IMAGE = "bg.png";
    public static final String CYCLE_SPEED = "cyclespeed";
    public static final String HAS_NEW_IMAGE = "hasnewimage";
    public static final String IMAGE_VISIBILITY_LOCKED = "imagevisibilitylocked";
    public static final String IMAGE_VISIBILITY_UNLOCKED = "imagevisibilityunlocked";
    public static final String IMAGE_DESATURATION_UNLOCKED = "imagedesaturationunlocked";
    public static final String IMAGE_DESATURATION_LOCKED = "imagedesaturationlocked";

    /**
     * The stored spelling "realnheight" must be kept as is to read values already saved under it.
     */
    public static final String REAL_HEIGHT = "realnheight";

    /**
     * Not final, so it can be reassigned at runtime; PreferenceHelper reads it each call as the
     * preference file name.
     */
    public static String PACKAGE_NAME = "com.carot.edgelivebackground";
}
