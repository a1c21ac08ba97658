/*
 * Checks that a BaseActivity subclass runs its initViews once during onCreate and that
 * getCachedView hands back the view found by id, keeping it until clearViewCache is called.
 * Replacing the content view alone leaves the cache holding the old view; only clearing it makes
 * the next lookup find the new one.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.carot.edgelivebackground.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Counts initViews calls so the test can prove onCreate runs it exactly once.
     */
    public static class InfoScreen extends BaseActivity {
        int initCount;

        @Override public void initViews() {
            initCount++;
            setContentView(R.layout.dialog_alert_info);
        }
    }

    @Test
    public void initViewsRunsInOnCreateAndViewsAreCachedUntilTheCacheIsCleared() {
        InfoScreen screen = Robolectric.buildActivity(InfoScreen.class).create().get();
        assertEquals(1, screen.initCount);
        View title = screen.getCachedView(R.id.tvTitle);
        assertSame(screen.findViewById(R.id.tvTitle), title);

        // A fresh layout creates new views, but the cache still answers with the old title until
        // it is cleared.
        screen.setContentView(R.layout.dialog_alert_info);
        assertSame(title, screen.getCachedView(R.id.tvTitle));
        screen.clearViewCache();
        // After clearing, the lookup must find the title of the current layout.
        assertNotSame(title, screen.getCachedView(R.id.tvTitle));
        assertSame(screen.findViewById(R.id.tvTitle), screen.getCachedView(R.id.tvTitle));
    }
}
