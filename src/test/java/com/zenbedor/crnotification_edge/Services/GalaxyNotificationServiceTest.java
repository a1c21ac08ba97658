/*
 * Posts notifications to GalaxyNotificationService.onNotificationPosted and checks whether
 * GalaxyLightingService is started and with which lock-screen flag. The outcome depends on the
 * app's row in PackageDatabase, on the EdgeSettings switches and on the screen state set through
 * the shadow PowerManager and KeyguardManager. Every post is followed by a check of the next
 * started service, so no start is left over for a later check.
 */
package com.zenbedor.crnotification_edge.Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import app.dordavo.EdgeSettings;
import app.dordavo.db.PackageDatabase;

import com.zenbedor.crnotification_edge.Model.PackagesModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class GalaxyNotificationServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static StatusBarNotification from(String pkg) {
        // Minimal notification with the package as both package and op package, id 1, no tag, an
        // empty Notification and the current user.
        return new StatusBarNotification(pkg, pkg, 1, null, 0, 0, new Notification(), Process.myUserHandle(), null, 0);
    }

    private Intent lighting() {
        // Pops the next started service and fails unless it is the lighting service with the
        // notification action.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(GalaxyLightingService.class.getName(), intent.getComponent().getClassName());
        assertEquals("ACTION_IN_COMING_NOTIFICATION", intent.getAction());
        return intent;
    }

    @Test
    public void aSelectedAppsNotificationLightsTheEdgesOrWakesTheScreenFirst() {
        PackageDatabase.instance = null; // the singleton would outlive an earlier test's app
        // Chat is inserted with 0 as the last argument and Mail with 1; only Chat lights below.
        PackageDatabase.getInstance(app).insertPackage(new PackagesModel(-1, "Chat", "com.example.chat", null, 0));
        PackageDatabase.getInstance(app).insertPackage(new PackagesModel(-1, "Mail", "com.example.mail", null, 1));
        EdgeSettings settings = new EdgeSettings(app);
        settings.setEdgeSwitchEnableNotification(true);
        PowerManager power = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        shadowOf(power).setIsInteractive(true);
        // An interactive screen that is not in restricted input mode is the case where no
        // lock-screen flag is sent.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(false);
        GalaxyNotificationService listener = Robolectric.buildService(GalaxyNotificationService.class).create().get();

        listener.onNotificationPosted(from("com.example.chat"));
        // The default of true makes the check fail if the extra is missing, not only if it is
        // true.
        assertFalse(lighting().getBooleanExtra("LOCK_SCREEN_OPEN", true));
        listener.onNotificationPosted(from("com.example.mail"));
        // Mail's notification starts nothing.
        assertNull(shadowOf(app).getNextStartedService());

        // Screen off: nothing unless screen lighting is on, which wakes the screen first.
        shadowOf(power).setIsInteractive(false);
        listener.onNotificationPosted(from("com.example.chat"));
        assertNull(shadowOf(app).getNextStartedService());
        settings.setEdgeSwitchEnableScreen(true);
        listener.onNotificationPosted(from("com.example.chat"));
        // This time the default is false, so the extra has to be present and true.
        assertTrue(lighting().getBooleanExtra("LOCK_SCREEN_OPEN", false));
        // The screen is woken through a wake lock that is still held when the lighting starts.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        settings.setEdgeSwitchEnableNotification(false);
        listener.onNotificationPosted(from("com.example.chat"));
        // With the notification switch off nothing starts, even though screen lighting is still
        // on.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
