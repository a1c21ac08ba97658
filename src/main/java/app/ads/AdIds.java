/*
 * Declares the ad identifiers (app, banner, native, full-screen and interstitial) that an
 * implementation supplies as non-null strings.
 */
package app.ads;

public interface AdIds {
    @org.jetbrains.annotations.NotNull
    String getAppId();

    @org.jetbrains.annotations.NotNull
    String getBannerId();

    @org.jetbrains.annotations.NotNull
    String getNativeId();

    @org.jetbrains.annotations.NotNull
    String getFullId();

    @org.jetbrains.annotations.NotNull
    String getInterstitialId();
}
