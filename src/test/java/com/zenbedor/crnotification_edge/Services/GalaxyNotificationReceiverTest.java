/*
 * Checks the receiver that GalaxyNotificationService registers on creation. Package-added and
 * package-removed broadcasts update PackageDatabase, and phone-state broadcasts start the lighting
 * service with ACTION_IN_COMING_CALL and a boolean extra. Each broadcast is sent through the
 * application and delivered by idling the main looper. The database is read through its own
 * PackageDatabase instance over the same application.
 */
package com.zenbedor.crnotification_edge.Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;

import app.dordavo.EdgeSettings;
import app.dordavo.db.PackageDatabase;

import com.zenbedor.crnotification_edge.Steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GalaxyNotificationReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void broadcast(Intent intent) {
        // sendBroadcast only queues delivery; idling runs the receivers before any assertion.
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The call lighting the last phone state sent: on or off. */
    private boolean callLighting(String state) {
        broadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals("ACTION_IN_COMING_CALL", intent.getAction());
        return intent.getBooleanExtra("ACTION_IN_COMING_CALL", false);
    }

    @Test
    public void installsAreStoredRemovalsDeletedAndRingingLightsWhenCallLightingIsOn() {
        Steps.installLauncherApp(app, "com.example.maps", "Maps");
        // Unlike the Maps package, this one has no ApplicationInfo and no launcher activity.
        PackageInfo noLauncher = new PackageInfo();
        noLauncher.packageName = "com.example.sync";
        shadowOf(app.getPackageManager()).installPackage(noLauncher);
        PackageDatabase database = new PackageDatabase(app);
        // Installs and removals reach the receiver the listener registers while it runs.
        Robolectric.buildService(GalaxyNotificationService.class).create();

        broadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.maps")));
        // A newly added launcher app is stored with status 1.
        assertEquals(1, database.findByPackage("com.example.maps").status);
        broadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.sync")));
        // A package without a launcher activity is never stored.
        assertNull(database.findByPackage("com.example.sync"));
        // An update (removed and added again, both replacing) keeps the user's choice.
        database.updateStatus(0, database.getIdByPackage("com.example.maps"));
        broadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.maps")).putExtra(Intent.EXTRA_REPLACING, true));
        broadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.maps")).putExtra(Intent.EXTRA_REPLACING, true));
        // The replacing removal and re-add keep status 0 instead of resetting it to 1.
        assertEquals(0, database.findByPackage("com.example.maps").status);
        broadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.maps")));
        // A plain removal deletes the row.
        assertNull(database.findByPackage("com.example.maps"));

        // Ringing lights the edges only with lighting and call lighting on; idle turns it off.
        EdgeSettings settings = new EdgeSettings(app);
        settings.setEdgeSwitchEnabled(true);
        // The lighting service is still started while ringing, but its extra is false because call
        // lighting is off.
        assertFalse(callLighting(TelephonyManager.EXTRA_STATE_RINGING));
        settings.setEdgeSwitchEnableCall(true);
        assertTrue(callLighting(TelephonyManager.EXTRA_STATE_RINGING));
        // Idle sends false even with both switches on.
        assertFalse(callLighting(TelephonyManager.EXTRA_STATE_IDLE));
    }
}
