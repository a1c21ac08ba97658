/*
 * Checks how Main2Activity routes its two rows. The round-corner row opens RoundViewActivity at
 * once. The edge-lighting row first asks for READ_PHONE_STATE and opens LightingActivity only
 * after it is granted. A closing full-screen ad replays the last screen request.
 */
package com.zenbedor.crnotification_edge;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.ads.fullscreen.FullScreenAdsManager;
import app.edge.lighting.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    /**
     * Only the target class name is compared, so extras or flags on the intent do not matter.
     */
    private static void assertOpens(Class<?> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void roundCornersOpenAtOnceAndLightingOnceThePhoneStateIsGranted() {
        Application app = RuntimeEnvironment.getApplication();
        // Denying the permission up front makes the first lighting click take the request path.
        shadowOf(app).denyPermissions(READ_PHONE_STATE);
        ActivityController<Main2Activity> controller = Robolectric.buildActivity(Main2Activity.class).setup();
        Main2Activity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.layout_round_corner).performClick();
        assertOpens(RoundViewActivity.class, shadow.getNextStartedActivity());

        // Without READ_PHONE_STATE the row asks for it and opens nothing; a refusal opens nothing.
        activity.findViewById(R.id.layout_edge_lighting).performClick();
        // The permission request is the only activity started; the second poll shows that
        // LightingActivity was not opened alongside it.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());
        assertNull(shadow.getNextStartedActivity());
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // The request code and the one-element permission array must match what
        // onRequestPermissionsResult is fed below.
        assertEquals(Main2Activity.PERMISSION_REQUEST_CODE, request.requestCode);
        assertArrayEquals(new String[]{READ_PHONE_STATE}, request.requestedPermissions);
        // A DENIED result starts nothing, so the same request can still be answered again.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PERMISSION_DENIED});
        assertNull(shadow.getNextStartedActivity());
        // A GRANTED result for the same request code opens LightingActivity without another click.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PERMISSION_GRANTED});
        assertOpens(LightingActivity.class, shadow.getNextStartedActivity());

        // Once the permission is held, the click skips the request and opens LightingActivity
        // directly.
        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        activity.findViewById(R.id.layout_edge_lighting).performClick();
        assertOpens(LightingActivity.class, shadow.getNextStartedActivity());

        // A closing ad hands the screen's last request back through the TagHolder event.
        FullScreenAdsManager.getOrCreate(activity).onAdClosed();
        assertOpens(LightingActivity.class, shadow.getNextStartedActivity());
        // Destroying the activity at the end takes it through the rest of its lifecycle.
        controller.destroy();
    }
}
