/*
 * Holds the ad identifiers in a process-wide AdsManager and starts the Mobile Ads SDK.
 * Companion.initialize must run first: it creates the instance, stores the AdIds, initializes
 * MobileAds with the app id and creates the full-screen ad manager. Until then the static instance
 * is null and Companion.getInstance throws.
 */
package app.ads;

import android.content.Context;

import app.ads.fullscreen.FullScreenAdsManager;

import com.google.android.gms.ads.MobileAds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AdsManager {

    /**
     * Stays null until Companion.initialize runs; a later initialize call replaces it with a new
     * manager.
     */
    public static AdsManager instance = null;

    public static AdsManager getInstance() {
        return instance;
    }

    /**
     * Each id getter delegates to adIds, so calling it before setAdIds throws a
     * NullPointerException.
     */
    public String getInterstitialId() {
        return adIds.getInterstitialId();
    }

    public static void setInstance(AdsManager instance) {
        AdsManager.instance = instance;
    }

    public void setAdIds(@org.jetbrains.annotations.NotNull AdIds adIds) {
        this.adIds = adIds;
    }

    public String getBannerId() {
        return adIds.getBannerId();
    }

    public String getFullId() {
        return adIds.getFullId();
    }

    @org.jetbrains.annotations.NotNull
    public AdIds getAdIds() {
        return adIds;
    }

    public final static String BANNER_AD_UNIT_ID = "ca-app-pub-3940256099942544/6300978111";

    public final static String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";

    @org.jetbrains.annotations.NotNull
    public AdIds adIds;

    public final static class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void initialize(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.NotNull AdIds adIds) {
            // The instance and its ids are set before the SDK and full-screen manager start, so
            // code they trigger can already read the ids.
            setInstance(new AdsManager());
            getInstance().setAdIds(adIds);
            MobileAds.initialize(context, adIds.getAppId());
            FullScreenAdsManager.Companion.getOrCreate(context);
        }

        @org.jetbrains.annotations.NotNull
        public final AdsManager getInstance() {
            // Throws instead of returning null when initialize has not been called.
            AdsManager manager = AdsManager.getInstance();
            if (manager == null) {
                Intrinsics.throwNpe();
            }
            return manager;
        }
    }

    public static final AdsManager.Companion companion = new AdsManager.Companion(null);
}
