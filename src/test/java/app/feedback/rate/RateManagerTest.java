/*
 * Checks that the rate manager's shouldPrompt returns true on the fifth call for the rate key with
 * the configured threshold, then starts over; ten calls cover two cycles.
 */
package app.feedback.rate;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RateManagerTest {

    @Test
    public void promptsOnTheFifthCallAndStartsOver() {
        StringBuilder calls = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            calls.append(RateManager.INSTANCE.shouldPrompt(RuntimeEnvironment.getApplication(),
                    Constants.RATE_SHOW_KEY, Constants.THRESHOLD) ? 'Y' : 'n');
        }
        assertEquals("nnnnYnnnnY", calls.toString());
    }
}
