/*
 * Tests the image-load AppPrefs singleton. After init on a fresh Application it reports a first
 * install, allows the rate prompt, and has data version 0. Setting version 3 and then 2 keeps 3. A
 * just-set install time ends the first-install state and holds the rate prompt back, but an
 * install time three minutes old allows it again. Setting never-show blocks the prompt regardless.
 */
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
        assertTrue(prefs.isFirstInstall() && prefs.shouldShowRate());
        assertEquals(0, prefs.getDataVersion());

        prefs.setDataVersion(3);
        prefs.setDataVersion(2);
        prefs.setInstallAt(System.currentTimeMillis());
        // Running init again checks that the stored values are read back, not reset to the
        // defaults.
        prefs.init(RuntimeEnvironment.getApplication());
        assertEquals(3, prefs.getDataVersion());
        assertFalse(prefs.isFirstInstall() || prefs.shouldShowRate());

        // 3 * 60 * 1000 = 180000 ms, so the install time is set three minutes in the past.
        prefs.setInstallAt(System.currentTimeMillis() - 3 * 60 * 1000);
        assertTrue(prefs.shouldShowRate());
        prefs.setNeverShowRate(true);
        assertFalse(prefs.shouldShowRate());
    }
}
