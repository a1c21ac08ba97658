package app.ads;

/**
 * Supplies the ad unit ids; every getter is annotated with the same marker as the other non-null
 * values here.
 */
public interface AdIds {
    @k.c.a.d_2
    String getAppId();

    @k.c.a.d_2
    String getBannerId();

    @k.c.a.d_2
    String getNativeId();

    @k.c.a.d_2
    String getFullId();

    @k.c.a.d_2
    String getInterstitialId();
}
