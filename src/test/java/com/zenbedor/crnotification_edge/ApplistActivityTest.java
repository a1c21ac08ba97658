/*
 * Drives ApplistActivity under Robolectric with launcher apps installed into the shadow package
 * manager. It checks that the list loads in the background, that row clicks change both the title
 * count and the PackageDatabase rows, and that the confirmed refresh rebuilds the selection. It
 * also checks that back returns the selected count. The open() helper waits for the load before
 * any row is touched, and the second test holds AsyncTask's serial executor so that a refresh
 * overlaps the first load.
 */
package com.zenbedor.crnotification_edge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.os.AsyncTask;

import app.ui.packages.PackagesAdapter;
import app.dordavo.db.PackageDatabase;

import com.carot.edgelivebackground.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ApplistActivityTest {
    /**
     * The installs, the database and every activity share this one application, so they see the
     * same package manager and stored rows.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The test fails unless the list ends with exactly two rows, so callers must have exactly two
     * listable apps: Mail and Chat in the first test, and Mail and Notes after Chat is removed in
     * the third.
     */
    private ApplistActivity open() throws InterruptedException {
        ApplistActivity activity = Robolectric.buildActivity(ApplistActivity.class).setup().get();
        // The adapter is set and the rows are laid out only after the load ends, so the test waits
        // up to 10000 ms for both.
        assertTrue(TestUtil.idleUntil(() -> activity.adapter != null && activity.notificationList.getChildCount() == 2, 10000));
        return activity;
    }

    private static String title(ApplistActivity activity) {
        return activity.headerBar.titleView.getText().toString();
    }

    @Test
    public void launcherAppsAreListedTogglingFlipsTheStoredStatusAndBackReturnsTheCount() throws Exception {
        Steps.installLauncherApp(app, "com.example.mail", "Mail");
        Steps.installLauncherApp(app, "com.example.chat", "Chat");
        PackageDatabase database = new PackageDatabase(app);

        // The first open lists the launcher apps (this app left out) by label, none selected.
        ApplistActivity activity = open();
        // Chat was installed after Mail but is at index 0, which shows the rows are ordered by
        // label.
        assertEquals("Chat", activity.adapter.packages.get(0).appName);
        assertEquals("Apps List (0)", title(activity));
        activity.notificationList.getChildAt(0).performClick();
        assertEquals("Apps List (1)", title(activity));
        // After one click on Chat, the title count rises to 1 and Chat's stored status is 0, which
        // is the value a selected row holds in this test.
        assertEquals(0, database.findByPackage("com.example.chat").status);
        activity.notificationList.getChildAt(1).performClick();
        // Two clicks on the same row cancel out: Mail's status ends at 1 and the count stays at 1.
        activity.notificationList.getChildAt(1).performClick();
        assertEquals(1, database.findByPackage("com.example.mail").status);
        assertEquals("Apps List (1)", title(activity));

        // A later open reads the stored selection.
        ApplistActivity again = open();
        assertEquals("Apps List (1)", title(again));
        // The new activity reads Chat's status 0 back from the database, so the selection survives
        // a fresh open.
        assertEquals(0, again.adapter.packages.get(0).status);

        // Refresh asks first: cancel keeps the selection, OK rebuilds the list unselected.
        again.headerBar.rightIcon.performClick();
        // The negative button closes the dialog and leaves the database as it was.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(0, database.findByPackage("com.example.chat").status);
        // The current adapter is kept so that the wait below can tell when a new adapter has been
        // built.
        PackagesAdapter stored = again.adapter;
        again.headerBar.rightIcon.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The test waits for a different adapter instance, not just for two rows, because the old
        // adapter already has two.
        assertTrue(TestUtil.idleUntil(() -> again.adapter != stored && again.notificationList.getChildCount() == 2, 10000));
        assertEquals("Apps List (0)", title(again));
        // countActive being 0 shows that OK cleared the stored selection, not only the rows on
        // screen.
        assertEquals(0, database.countActive());

        // Selecting Mail makes one app selected, so the Count extra on the back result must be 1.
        again.notificationList.getChildAt(1).performClick();
        again.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        // The default of -1 makes a missing Count extra fail the test instead of reading as 0.
        assertEquals(1, shadowOf(again).getResultIntent().getIntExtra("Count", -1));
    }

    @Test
    public void refreshConfirmedBeforeTheFirstLoadEndsStillListsTheApps() throws Exception {
        Steps.installLauncherApp(app, "com.example.mail", "Mail");
        Steps.installLauncherApp(app, "com.example.chat", "Chat");
        // This task blocks AsyncTask's serial executor until the latch opens, so any work queued
        // behind it there cannot run until the refresh has been confirmed.
        CountDownLatch firstLoad = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                firstLoad.await();
            } catch (InterruptedException ignored) {
            }
        });
        ApplistActivity activity = Robolectric.buildActivity(ApplistActivity.class).setup().get();
        try {
            activity.headerBar.rightIcon.performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        } finally {
            // The latch is released in finally so that a failed click cannot leave the executor
            // blocked for later work.
            firstLoad.countDown();
        }
        CountDownLatch loadsDone = new CountDownLatch(1);
        // A task queued last on the serial executor runs only after everything queued before it,
        // so its countdown shows the earlier queued work is done.
        AsyncTask.SERIAL_EXECUTOR.execute(loadsDone::countDown);
        assertTrue(loadsDone.await(10, TimeUnit.SECONDS));
        assertTrue(TestUtil.idleUntil(() -> activity.notificationList.getChildCount() == 2, 10000));
        // Two entries for two installed apps show that the overlapping loads left no duplicates.
        assertEquals(2, activity.adapter.packages.size());
        assertEquals("Apps List (0)", title(activity));
    }

    @Test
    public void anAppUninstalledSinceTheListWasStoredIsLeftOutAndTheRestStillShow() throws Exception {
        Steps.installLauncherApp(app, "com.example.mail", "Mail");
        Steps.installLauncherApp(app, "com.example.chat", "Chat");
        Steps.installLauncherApp(app, "com.example.notes", "Notes");
        ApplistActivity first = Robolectric.buildActivity(ApplistActivity.class).setup().get();
        // The first open sees all three apps and stores the list that the later open reads.
        assertTrue(TestUtil.idleUntil(() -> first.adapter != null && first.notificationList.getChildCount() == 3, 10000));
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // Removing Chat's launcher activity, its package and its icon makes the package manager
        // forget it, while its stored row is left behind.
        pm.removeActivity(new ComponentName("com.example.chat", "com.example.chat.Main"));
        pm.removePackage("com.example.chat");
        pm.setApplicationIcon("com.example.chat", null);
        ApplistActivity again = open();
        // Mail and Notes keep label order at indexes 0 and 1, with no gap where Chat was.
        assertEquals("Mail", again.adapter.packages.get(0).appName);
        assertEquals("Notes", again.adapter.packages.get(1).appName);
    }
}
