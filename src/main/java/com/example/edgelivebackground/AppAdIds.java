/*
 * Supplies the ids that AdsManager is initialised with: the app id is a constant here, and each
 * unit id comes from AdsManager.
 */
package com.example.edgelivebackground;

import app.ads.AdIds;
import app.ads.AdsManager;

/**
 * The app's ad unit ids: the test units AdsManager names.
 */
public class AppAdIds implements AdIds {
    public static final String APP_ID = "ca-app-pub-3940256099942544~3347511713";

    @Override
    public String getAppId() {
        return APP_ID;
    }

    @Override
    public String getBannerId() {
        return AdsManager.BANNER_AD_UNIT_ID;
    }

    /**
     * Native requests use the banner unit id.
     */
    @Override
    public String getNativeId() {
        return AdsManager.BANNER_AD_UNIT_ID;
    }

    /**
     * The full-screen and interstitial requests share the same unit id.
     */
    @Override
    public String getFullId() {
        return AdsManager.INTERSTITIAL_AD_UNIT_ID;
    }

    @Override
    public String getInterstitialId() {
        return AdsManager.INTERSTITIAL_AD_UNIT_ID;
    }
}
