/*
 * Opens LockScreenActivity with the keyguard locked and the time zone shifted so that the local
 * hour is 17. It checks the time text against a 24-hour and then a 12-hour pattern, the date line,
 * and the close after six seconds. It also checks that an upward fling ends the screen and a tap
 * does not.
 */
package com.zenbedor.crnotification_edge;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LockScreenActivityTest {
    /**
     * The default zone is captured when the test object is built and restored after each test,
     * because open() changes it for the whole JVM.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Opens the lock screen in a zone where it is now 17 o'clock (18 if the hour turns meanwhile), so 24- and
     * 12-hour times differ, and checks that it shows the time of its start in the given pattern.
     */
    private LockScreenActivity open(String timeSetting, String pattern) {
        Context app = RuntimeEnvironment.getApplication();
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, timeSetting);
        // Worked examples: at UTC hour 5, floorMod(23, 24) - 11 gives +12, and 5 + 12 = 17; at UTC
        // hour 20, floorMod(8, 24) - 11 gives -3, and 20 - 3 = 17. The +11/-11 shift keeps every
        // offset between -11 and +12.
        int offset = Math.floorMod(17 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) + 11, 24) - 11;
        // "%+d" always prints a sign, giving zone IDs such as GMT+12 or GMT-3.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)));
        // The shadow keyguard is locked before launch, so the activity starts in the locked-screen
        // state.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // The time is formatted before and after launch so that a minute rolling over during setup
        // still matches one of them; the shown text is the failure message.
        String before = format.format(new Date());
        LockScreenActivity screen = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        String after = format.format(new Date()), shown = screen.timeText.getText().toString();
        assertTrue(shown, shown.equals(before) || shown.equals(after));
        return screen;
    }

    @Test
    public void showsDateAndTimeClosesAfterSixSecondsAndAFlingUnlocks() {
        LockScreenActivity screen = open("24", "HH:mm");
        // The weekday and month names come from the default locale, the same one the activity
        // formats with.
        assertEquals(new SimpleDateFormat("EEEE, d MMMM").format(new Date()), screen.dateText.getText().toString());
        // At 5900 ms the screen is still open and at 6000 ms it is finishing, so the timeout falls
        // in (5900, 6000].
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertFalse(screen.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(screen.isFinishing());

        LockScreenActivity twelve = open("12", "hh:mm");
        View lock = twelve.lockScreenLayout;
        long t = SystemClock.uptimeMillis();
        // DOWN and UP at the same point, 50 ms apart, with no movement.
        lock.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        lock.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 400, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(twelve.isFinishing()); // a tap is no fling
        t = SystemClock.uptimeMillis();
        // The finger moves up 250 pixels in 20 ms, from y 400 to 150, which makes a fast upward
        // fling.
        lock.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        lock.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 300, 0));
        lock.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 150, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(70));
        assertTrue(twelve.isFinishing());
        // The time text is hidden as the fling unlocks.
        assertEquals(View.GONE, twelve.timeText.getVisibility());
    }
}
