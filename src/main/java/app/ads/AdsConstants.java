package app.ads;

public final class AdsConstants {

    @k.c.a.d_2
    public static final String PREFS_NAME = "ads_name";
    @k.c.a.d_2
    public static final String KEY_ADS_SHOW = "ads_show";
    /**
     * The count at which AdsCounter.checkAndIncrement passes and resets.
     */
    public static final int MAX_SHOW_COUNT = 6;
    @k.c.a.d_2
    public static final String KEY_FULLSCREEN = "fullscreen";

    public final static AdsConstants INSTANCE = new AdsConstants();
}
