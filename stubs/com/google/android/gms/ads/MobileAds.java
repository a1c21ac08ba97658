// Stand-in for Google Mobile Ads: initialisation only records that it happened; no SDK is contacted.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private static volatile boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
        initialized = true;
    }
}
