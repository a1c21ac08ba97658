package app.imageload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {

    @Test
    public void keepsWhatItIsGivenOverItsDefaultsAndTheDataVersionOnlyMovesForward() {
        AppPrefs prefs = AppPrefs.getInstance();
        prefs.init(RuntimeEnvironment.getApplication());
        assertTrue(prefs.isSplashTut() && prefs.getEnableAssist() && prefs.isSlideAnswer() && prefs.getColorEnable());
        assertFalse(prefs.hasShowNewest() || prefs.isEnableFlash() || prefs.hasOtherApp() || prefs.hasExtractData()
                || prefs.hasWaringApkInstall() || prefs.hasSuggestBg() || prefs.isNeverShowRate());
        assertEquals("" + 0 + 0 + 0.2f, prefs.getBackgroundThumb() + prefs.getCode() + prefs.getAdsEnergy()
                + prefs.getDataVersion() + prefs.getShaderQuality());
        assertTrue(prefs.isFirstInstall() && prefs.shouldShowRate());

        prefs.setSplashTut(false);
        prefs.setEnableAssist(false);
        prefs.setSlideAnswer(false);
        prefs.setColorEnable(false);
        prefs.setHasShowNewest(true);
        prefs.setEnableFlash(true);
        prefs.setHasOtherApp(true);
        prefs.setExtractData(true);
        prefs.setWaringApkInstall(true);
        prefs.setSuggestBg(true);
        prefs.setBackgroundThumb("thumb");
        prefs.setCodeForKey("code");
        prefs.setAdsEnergy(4);
        prefs.setShaderQuality(0.8f);
        prefs.setDataVersion(3);
        prefs.setDataVersion(2);
        prefs.setInstallAt(System.currentTimeMillis());
        assertFalse(prefs.isSplashTut() || prefs.getEnableAssist() || prefs.isSlideAnswer() || prefs.getColorEnable());
        assertTrue(prefs.hasShowNewest() && prefs.isEnableFlash() && prefs.hasOtherApp() && prefs.hasExtractData()
                && prefs.hasWaringApkInstall() && prefs.hasSuggestBg());
        assertEquals("thumbcode430.8", prefs.getBackgroundThumb() + prefs.getCode() + prefs.getAdsEnergy()
                + prefs.getDataVersion() + prefs.getShaderQuality());
        assertFalse(prefs.isFirstInstall() || prefs.shouldShowRate());

        prefs.setInstallAt(System.currentTimeMillis() - 3 * 60 * 1000);
        assertTrue(prefs.shouldShowRate());
        prefs.setNeverShowRate(true);
        assertFalse(prefs.shouldShowRate());
    }
}
