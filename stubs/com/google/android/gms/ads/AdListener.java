// Stand-in for Google Mobile Ads: ad event callbacks, no-op by default.
package com.google.android.gms.ads;

/**
 * Only two callbacks here; the library's AdListener also has onAdLoaded and onAdOpened.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
