/*
 * Checks, against the test Application's storage, that the ads counter's check-and-increment
 * returns true on the sixth call for the fullscreen key with the configured maximum, and then
 * starts counting again from the beginning.
 */
package app.ads;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsCounterTest {

    @Test
    public void passesOnTheSixthCallAndStartsOver() {
        StringBuilder calls = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            calls.append(AdsCounter.INSTANCE.checkAndIncrement(RuntimeEnvironment.getApplication(),
                    AdsConstants.KEY_FULLSCREEN, AdsConstants.MAX_SHOW_COUNT) ? 'Y' : 'n');
        }
        // Twelve calls cover two full cycles, so only calls 6 and 12 return true.
        assertEquals("nnnnnYnnnnnY", calls.toString());
    }
}
