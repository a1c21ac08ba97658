/*
 * Verifies the fullscreen ads manager singleton. After the static instance is reset, it is rebuilt
 * for the test Application, and its interstitial must carry the interstitial unit id held by the
 * shared ads manager. With no ad loaded, showAds must return false on each of six calls. Each call
 * must still advance the per-key count in preferences and open no loading dialog.
 */
package app.ads.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import app.ads.AdsCounter;
import app.ads.AdsManager;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FullScreenAdsManagerTest {

    @Test
    public void interstitialTakesItsOwnUnitAndWithNoAdLoadedShowAdsReturnsFalseShowsNoAlertAndStillCounts() {
        Context context = RuntimeEnvironment.getApplication();
        // the singleton outlives a test's Application: bind it to this one, as the app's start does
        ReflectionHelpers.setStaticField(FullScreenAdsManager.class, "instance", null);
        FullScreenAdsManager manager = FullScreenAdsManager.getOrCreate(context);
        InterstitialAd interstitial = ReflectionHelpers.getField(manager, "googleAds");
        assertEquals(AdsManager.getInstance().getInterstitialId(), interstitial.getAdUnitId());
        // The loading alert is bound to a real, set-up Activity, so any dialog showAds tried to
        // open would be recorded by ShadowDialog.
        manager.initLoadingAlert(Robolectric.buildActivity(Activity.class).setup().get());
        for (int call = 1; call <= 6; call++) {
            assertFalse(manager.showAds("fullscreen", 6, "tag", call));
            // Idling the main looper runs any work showAds posted before the stored count is read.
            shadowOf(Looper.getMainLooper()).idle();
            // The stored value is read after each call: call 1 leaves 2, call 5 leaves 6, and call
            // 6 brings it back to 1.
            assertEquals(call == 6 ? 1 : call + 1, AdsCounter.INSTANCE.getPreferences(context).getInt("fullscreen", 0));
        }
        assertNull(ShadowDialog.getLatestDialog());
    }
}
