/*
 * Checks that the terms-accepted and rate-us flags in app preferences both read false on a fresh
 * Application. It also checks that they change independently: setting one leaves the other as it
 * was, and a flag can be turned back to false.
 */
package app.dordavo;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {

    @Test
    public void termsAndRateFlagsReadFalseUntilEachIsSet() {
        Context context = RuntimeEnvironment.getApplication();
        // Both flags are joined into one string, so a single assertion reports the pair together.
        assertEquals("false false", AppPrefs.isTermsAccepted(context) + " " + AppPrefs.isRateUs(context));
        AppPrefs.setTermsAccepted(context, true);
        assertEquals("true false", AppPrefs.isTermsAccepted(context) + " " + AppPrefs.isRateUs(context));
        AppPrefs.setRateUs(context, true);
        AppPrefs.setTermsAccepted(context, false);
        assertEquals("false true", AppPrefs.isTermsAccepted(context) + " " + AppPrefs.isRateUs(context));
    }
}
