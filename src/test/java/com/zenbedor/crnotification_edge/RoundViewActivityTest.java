/*
 * Drives RoundViewActivity together with a GalaxyLightingService built in the same test. Each
 * intent the screen sends is fed into the service by hand with a new start id. The test checks
 * that the corners stay inert until the overlay permission is granted, and that a single
 * RoundedOverlayView ends up in the service's window manager. It then checks that radius, opacity,
 * filter opacity and both colours reach that view, and that switching off removes the overlay and
 * stops the service.
 */
package com.zenbedor.crnotification_edge;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;

import app.dordavo.EdgeSettings;
import app.edge.lighting.R;
import app.ui2.RoundedOverlayView;

import com.zenbedor.crnotification_edge.Services.GalaxyLightingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class RoundViewActivityTest {

    @Test
    public void cornersNeedTheOverlayPermissionAndEachValueReachesTheServicesOverlay() {
        Application app = RuntimeEnvironment.getApplication();
        RoundViewActivity activity = Robolectric.buildActivity(RoundViewActivity.class).setup().get();
        EdgeSettings settings = new EdgeSettings(app);
        // The service is only created here; nothing reaches it until an intent is passed to
        // startCommand.
        ServiceController<GalaxyLightingService> service = Robolectric.buildService(GalaxyLightingService.class).create();

        // While the corners are off a slider only shakes and warns.
        Steps.drag(activity.radiusSeekBar, 0.8f);
        // While the switch is off, a drag only shows this toast: the radius stays at its stored
        // value of 10 and no service is started.
        assertEquals("Enable Feature before ", ShadowToast.getTextOfLatestToast());
        assertEquals(10, settings.getRadiusRound());
        assertNull(shadowOf(app).getNextStartedService());

        // Without the overlay permission the switch opens its settings page and falls back off.
        activity.enableSwitch.performClick();
        // Tapping the dialog row starts the overlay settings page for a result, and idling the
        // looper lets that start happen.
        ShadowDialog.getLatestDialog().findViewById(R.id.lin_drawer_overlay).performClick();
        shadowOf(getMainLooper()).idle();
        ShadowActivity.IntentForResult overlay = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());
        // Without the permission, neither the switch nor the stored setting turns on.
        assertFalse(activity.enableSwitch.isChecked() || settings.isRoundCornerSwitchEnable());
        Steps.sent("ACTION_SET_ROUNDED_VIEW");
        // The permission is granted before the result arrives, so handling the result turns the
        // corners on.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(overlay.intent, Activity.RESULT_OK, null);
        assertTrue(activity.enableSwitch.isChecked() && settings.isRoundCornerSwitchEnable());
        // Sent by the result, then again by the switch: one corner overlay all the same.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
        service.withIntent(Steps.sent("ACTION_SET_ROUNDED_VIEW")).startCommand(0, 1);
        RoundedOverlayView corners = service.get().roundedCornerView;
        ShadowWindowManagerImpl windows = Shadow.extract(service.get().windowManager);
        assertTrue(windows.getViews().contains(corners));
        // Two ROUNDED_VIEW commands still leave exactly one RoundedOverlayView among the window
        // manager's views.
        assertEquals(1, windows.getViews().stream().filter(v -> v instanceof RoundedOverlayView).count());

        int radius = Steps.drag(activity.radiusSeekBar, 0.5f);
        // Each change sends its own action, and each is passed to the service with the next start
        // id, 2 through 7.
        service.withIntent(Steps.sent("ACTION_SET_ROUNDED_RADIOUS")).startCommand(0, 2);
        int opacity = Steps.drag(activity.opacitySeekBar, 0.5f);
        service.withIntent(Steps.sent("ACTION_SET_ROUNDED_OPECITY")).startCommand(0, 3);
        // The radius action is still sent, but the later check expects the radius from the first
        // 0.5 drag.
        Steps.drag(activity.radiusSeekBar, 0.5f); // let go where it stands: keeps its own value
        service.withIntent(Steps.sent("ACTION_SET_ROUNDED_RADIOUS")).startCommand(0, 4);
        int filterOpacity = Steps.drag(activity.filterOpacitySeekBar, 0.3f);
        service.withIntent(Steps.sent("ACTION_SET_ROUNDED_COLOR_OPECITY")).startCommand(0, 5);
        int color = Steps.pickColor(activity, activity.colorPreviewCard, 2);
        service.withIntent(Steps.sent("ACTION_SET_ROUNDED_COLOR1")).startCommand(0, 6);
        int filterColor = Steps.pickColor(activity, activity.filterColorPreviewCard, 4);
        service.withIntent(Steps.sent("ACTION_SET_ROUNDED_COLOR2")).startCommand(0, 7);

        assertEquals(radius, settings.getRadiusRound());
        // The same radius appears in the settings and on the view, compared as a float with no
        // tolerance.
        assertEquals(radius, corners.cornerRadius, 0f);
        assertEquals(opacity, corners.opacity);
        assertEquals(color, corners.color);
        ColorDrawable filter = (ColorDrawable) corners.getBackground();
        // The filter's alpha carries the filter opacity and is compared with a tolerance of 1.
        assertEquals(filterOpacity, filter.getAlpha(), 1);
        // Masking with 0xFFFFFF compares only the RGB part, because the alpha is checked
        // separately above.
        assertEquals(filterColor & 0xFFFFFF, filter.getColor() & 0xFFFFFF);

        // Off: the overlay goes, and with edge lighting off as well the service stops.
        activity.enableSwitch.performClick();
        // The off switch sends ROUNDED_VIEW once more; with start id 8 the service removes every
        // RoundedOverlayView and stops itself.
        service.withIntent(Steps.sent("ACTION_SET_ROUNDED_VIEW")).startCommand(0, 8);
        assertEquals(0, windows.getViews().stream().filter(v -> v instanceof RoundedOverlayView).count());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
