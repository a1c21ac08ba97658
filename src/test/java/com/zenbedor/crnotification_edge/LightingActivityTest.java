package com.zenbedor.crnotification_edge;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.SeekBar;

import app.dordavo.EdgeSettings;
import app.edge.core.R;
import app.dordavo.edge.DordaVoView;

import com.zenbedor.crnotification_edge.Services.GalaxyLightingService;
import com.zenbedor.crnotification_edge.Services.GalaxyNotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LightingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void setListenerAccess(boolean granted) {
        // When granted, the listener setting names this app's notification service as
        // "package/class".
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                granted ? app.getPackageName() + "/" + GalaxyNotificationService.class.getName() : "");
    }

    /** Taps the permission dialog's button; returns the settings page it opened for a result. */
    private static ShadowActivity.IntentForResult grantFromDialog(Activity activity) {
        ShadowDialog.getLatestDialog().findViewById(R.id.btEnablePermission).performClick();
        // Runs what the click posted to the main looper before the started activity is read.
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void eachSettingIsSavedSentToTheServiceAndDrawnByTheEdgeView() {
        setListenerAccess(false);
        LightingActivity activity = Robolectric.buildActivity(LightingActivity.class).setup().get();
        EdgeSettings settings = new EdgeSettings(app);
        assertEquals(200 - activity.minOpacity, activity.opacitySeekBar.getProgress()); // stored less offset

        // While lighting is off a slider only shakes and warns.
        Steps.drag(activity.durationSeekBar, 0.5f);
        assertEquals("Enable Feature before ", ShadowToast.getTextOfLatestToast());
        // The default duration is kept: a drag while lighting is off stores nothing.
        assertEquals(3000, settings.getEdgeDuration());
        assertNull(shadowOf(app).getNextStartedService());

        // Without the overlay permission the switch opens its settings page and stays off.
        activity.enableSwitch.performClick();
        ShadowActivity.IntentForResult overlay = grantFromDialog(activity);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());
        assertFalse(activity.enableSwitch.isChecked() || settings.isEdgeSwitchEnabled());
        Steps.sent("ACTION_CHANGE_EDGE_TOOLS");
        // Granted before the result arrives, because the result handler is what turns the switch
        // on.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(overlay.intent, Activity.RESULT_OK, null);
        assertTrue(settings.isEdgeSwitchEnabled() && settings.isEdgeSwitchEnableScreen());
        shadowOf(app).getNextStartedService(); // sent by the result, then again by the switch
        Steps.sent("ACTION_CHANGE_EDGE_TOOLS");

        // Without listener access the notification switch asks; the 501 result settles it alone.
        activity.notificationSwitch.performClick();
        ShadowActivity.IntentForResult listener = grantFromDialog(activity);
        // 501 is the request code whose result alone turns the notification switch on.
        assertEquals(501, listener.requestCode);
        assertFalse(activity.notificationSwitch.isChecked());
        setListenerAccess(true);
        shadowOf(activity).receiveResult(listener.intent, Activity.RESULT_OK, null);
        assertTrue(activity.notificationSwitch.isChecked() && settings.isEdgeSwitchEnableNotification());
        // Granting listener access turns on only notification lighting; call lighting stays off.
        assertFalse(activity.callSwitch.isChecked() || settings.isEdgeSwitchEnableCall());

        // The apps row opens the app list; its returned count is shown.
        activity.notificationLayout.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplistActivity.class.getName(), picker.getComponent().getClassName());
        // "Count" must match the extra ApplistActivity returns on back.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("Count", 3));
        assertEquals("(3 apps selected)", activity.selectedAppsText.getText().toString());

        // The second colour row shows only in galaxy mode with mix on.
        activity.flashingRadio.performClick();
        // Flashing is type 2 and galaxy is type 1; in flashing mode mix keeps the second colour
        // row hidden.
        assertEquals(2, settings.getDordaVoType());
        Steps.sent("ACTION_CHANGE_EDGE_TYPE");
        activity.mixSwitch.performClick();
        assertEquals(View.GONE, activity.colorLayout.getVisibility());
        Steps.sent("ACTION_CHANGE_EDGE_TOOLS");
        activity.galaxyRadio.performClick();
        assertEquals(1, settings.getDordaVoType());
        assertEquals(View.VISIBLE, activity.colorLayout.getVisibility());
        Steps.sent("ACTION_CHANGE_EDGE_TYPE");

        int single = Steps.pickColor(activity, activity.singleColorCard, 3);
        Steps.sent("ACTION_CHANGE_EDGE_TOOLS");
        int mix = Steps.pickColor(activity, activity.mixColorCard, 6);
        Steps.sent("ACTION_CHANGE_EDGE_TOOLS");
        SeekBar[] bars = {activity.durationSeekBar, activity.opacitySeekBar, activity.radiusSeekBar,
                activity.speedSeekBar, activity.thicknessSeekBar};
        float[] to = {0.6f, 0.35f, 0.5f, 0.65f, 0.8f}; // the radius bar is let go where it stands
        int[] at = new int[bars.length];
        Intent last = null;
        // Each drag is checked to send its own tools update, and the last one carries every stored
        // value.
        for (int i = 0; i < bars.length; i++) {
            at[i] = Steps.drag(bars[i], to[i]);
            last = Steps.sent("ACTION_CHANGE_EDGE_TOOLS");
        }

        // The service draws what the screen stored (frames held while we look; done last, as a
        // held frame also holds back the dialogs' messages).
        ShadowChoreographer.setPaused(true);
        // Started from the last sent intent, so the view reflects everything the screen stored.
        DordaVoView edge = Robolectric.buildService(GalaxyLightingService.class, last)
                .create().startCommand(0, 1).get().edgeView;
        assertEquals(single, edge.lightingColor);
        assertEquals(mix, edge.edgeColor);
        assertTrue(edge.mixedColor);
        assertEquals(at[0], edge.time);
        // The inverse of the offset checked above: the stored value is the progress plus
        // minOpacity.
        assertEquals(at[1] + activity.minOpacity, edge.alphaColor);
        // The radius bar was let go where it stood, so its value of 10 reaches the view scaled by
        // 6, giving 60.
        assertEquals(10 * 6f, edge.cornerRadius, 0f);
        assertEquals(at[3], edge.speedValue);
        assertEquals(at[4], edge.strokeWidth, 0f);

        // Turning lighting off turns call, notification and screen lighting off too.
        activity.callSwitch.performClick();
        assertTrue(settings.isEdgeSwitchEnableCall());
        // The call switch was turned on just above, to show that the main switch turns it off
        // again.
        activity.enableSwitch.performClick();
        assertFalse(settings.isEdgeSwitchEnabled() || settings.isEdgeSwitchEnableCall()
                || settings.isEdgeSwitchEnableNotification() || settings.isEdgeSwitchEnableScreen());
    }
}
