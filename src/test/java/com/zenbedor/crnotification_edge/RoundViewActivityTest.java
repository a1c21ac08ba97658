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

import app.dordavo.EdgeSettings;
import app.edge.lighting.R;
import app.ui2.RoundedOverlayView;

import com.zenbedor.crnotification_edge.Services.GalaxyLightingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RoundViewActivityTest {

    @Test
    public void cornersNeedTheOverlayPermissionAndEachValueIsSavedAndSent() {
        Application app = RuntimeEnvironment.getApplication();
        RoundViewActivity activity = Robolectric.buildActivity(RoundViewActivity.class).setup().get();
        EdgeSettings settings = new EdgeSettings(app);

        // While the corners are off a slider only shakes and warns.
        Steps.drag(activity.radiusSeekBar, 0.8f);
        assertEquals("Enable Feature before ", ShadowToast.getTextOfLatestToast());
        assertEquals(10, settings.getRadiusRound());
        assertNull(shadowOf(app).getNextStartedService());

        // Without the overlay permission the switch opens its settings page and falls back off.
        activity.enableSwitch.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lin_drawer_overlay).performClick();
        shadowOf(getMainLooper()).idle();
        ShadowActivity.IntentForResult overlay = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());
        assertFalse(activity.enableSwitch.isChecked() || settings.isRoundCornerSwitchEnable());
        Steps.sent("ACTION_SET_ROUNDED_VIEW");
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(overlay.intent, Activity.RESULT_OK, null);
        assertTrue(activity.enableSwitch.isChecked() && settings.isRoundCornerSwitchEnable());
        shadowOf(app).getNextStartedService(); // sent by the result, then again by the switch
        Intent show = Steps.sent("ACTION_SET_ROUNDED_VIEW");

        int radius = Steps.drag(activity.radiusSeekBar, 0.5f);
        assertEquals(radius, settings.getRadiusRound());
        Steps.sent("ACTION_SET_ROUNDED_RADIOUS");
        int opacity = Steps.drag(activity.opacitySeekBar, 0.5f);
        assertEquals(opacity, settings.getOpacityRound());
        Steps.sent("ACTION_SET_ROUNDED_OPECITY");
        Steps.drag(activity.radiusSeekBar, 0.5f); // let go where it stands: keeps its own value
        assertEquals(radius, settings.getRadiusRound());
        Steps.sent("ACTION_SET_ROUNDED_RADIOUS");
        int filterOpacity = Steps.drag(activity.filterOpacitySeekBar, 0.3f);
        assertEquals(filterOpacity, settings.getOpacityScreenRound());
        Steps.sent("ACTION_SET_ROUNDED_COLOR_OPECITY");
        int color = Steps.pickColor(activity, activity.colorPreviewCard, 2);
        assertEquals(color, settings.getRoundColor());
        Steps.sent("ACTION_SET_ROUNDED_COLOR1");
        int filterColor = Steps.pickColor(activity, activity.filterColorPreviewCard, 4);
        assertEquals(filterColor, settings.getScreenRoundColor());
        Steps.sent("ACTION_SET_ROUNDED_COLOR2");

        // The service draws the corners the screen stored.
        RoundedOverlayView corners = Robolectric.buildService(GalaxyLightingService.class, show)
                .create().startCommand(0, 1).get().roundedCornerView;
        assertEquals(radius, corners.cornerRadius, 0f);
        assertEquals(color, corners.color);
        assertEquals(opacity, corners.opacity);
    }
}
