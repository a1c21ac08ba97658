/*
 * Checks that starting the settings screen schedules three reminder alarms at 9:00 on later days,
 * and that firing one posts a notification opening the settings screen. The reminder task runs on
 * the shared TaskExecutors pool, so each start waits for that pool to complete a task. The default
 * time zone is pinned for the test and put back after each one.
 */
package com.example.edgelivebackground.services;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.carot.edgelivebackground.R;
import com.carot.edgelivebackground.TestUtil;
import com.example.edgelivebackground.ui.SettingPageActivity;

import app.theme.util.TaskExecutors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.ThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
public class OpenNotificationReceiverTest {
    /**
     * The zone before the test, put back afterwards because the test replaces the JVM default.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        // Put back so later tests in the same JVM see the original time zone.
        TimeZone.setDefault(zone);
    }

    /** The date the given days after the calendar's own, as year * 1000 + day of the year. */
    private static int dateAfter(Calendar from, int days) {
        // The clone keeps the caller's calendar unchanged. Adding 10 days to day 365 of a 365-day
        // year rolls over to the next year, giving that year times 1000 plus 10.
        Calendar date = (Calendar) from.clone();
        date.add(Calendar.DAY_OF_YEAR, days);
        return date.get(Calendar.YEAR) * 1000 + date.get(Calendar.DAY_OF_YEAR);
    }

    /** Starts the settings screen and waits for its reminder task to finish. */
    private static void startScreen() throws Exception {
        // The completed-task count before the start lets the wait tell that a new task has
        // finished.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) TaskExecutors.THREAD_POOL_EXECUTOR;
        long done = pool.getCompletedTaskCount();
        ActivityController<SettingPageActivity> c = Robolectric.buildActivity(SettingPageActivity.class).setup();
        // Fails if the reminder task has not finished within five seconds.
        assertTrue(TestUtil.idleUntil(() -> pool.getCompletedTaskCount() > done, 5000));
        c.pause().stop().destroy();
    }

    @Test
    public void startSetsThreeRemindersWhoseNotificationOpensTheSettings() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The local clock as it is now, without daylight saving, so no clock change falls in the days ahead.
        TimeZone.setDefault(new SimpleTimeZone(zone.getOffset(System.currentTimeMillis()), "local"));
        Calendar before = Calendar.getInstance();
        // Starting twice must still leave only three alarms, so a later start replaces the earlier
        // reminders.
        startScreen();
        startScreen();
        Calendar after = Calendar.getInstance();
        List<ShadowAlarmManager.ScheduledAlarm> set = alarms.getScheduledAlarms();
        assertEquals(3, set.size());
        // Reminders fall 10, 15 and 19 days after the start, in the order they are scheduled.
        int[] days = {10, 15, 19};
        for (int i = 0; i < 3; i++) {
            ShadowAlarmManager.ScheduledAlarm alarm = set.get(i);
            Intent fired = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(OpenNotificationReceiver.class.getName(), fired.getComponent().getClassName());
            assertEquals(OpenNotificationReceiver.openAction, fired.getAction());
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
            assertEquals(0, at.get(Calendar.MINUTE));
            // Today is the day the screen started, whichever side of midnight it was read on.
            int date = dateAfter(at, 0);
            // The clock may pass midnight between the before and after readings, so either date
            // counts.
            assertTrue(date == dateAfter(before, days[i]) || date == dateAfter(after, days[i]));
        }

        alarms.fireAlarm(set.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification under id 2005 carries the first reminder text.
        Notification shown = shadowOf(nm).getNotification(2005);
        assertEquals(app.getString(R.string.notification_first), shown.extras.getString(Notification.EXTRA_TEXT));
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SettingPageActivity.class.getName(), open.getComponent().getClassName());
    }
}
