/*
 * Holds the preference file name, the keys and the show-count limit that the ad classes use for
 * stored ad state.
 */
package app.ads;

public final class AdsConstants {

    @org.jetbrains.annotations.NotNull
    public static final String PREFS_NAME = "ads_name";
    @org.jetbrains.annotations.NotNull
    public static final String KEY_ADS_SHOW = "ads_show";
    /**
     * Used as the max argument to AdsCounter.checkAndIncrement, so a key passes on every sixth
     * call.
     */
    public static final int MAX_SHOW_COUNT = 6;
    @org.jetbrains.annotations.NotNull
    public static final String KEY_FULLSCREEN = "fullscreen";

    public final static AdsConstants INSTANCE = new AdsConstants();
}
