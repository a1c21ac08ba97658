/*
 * Drives GalaxyLightingService with start intents and checks when its edge overlay is attached to
 * the window manager. One controller and one service instance carry the whole sequence.
 * Notification lighting times out, call lighting lasts until the call ends, the lock-screen flag
 * opens LockScreenActivity, and the edge-tools action re-reads EdgeSettings and stops the service
 * once the switch is off. Each step relies on the view and settings the step before left behind,
 * so the order of the steps matters.
 */
package com.zenbedor.crnotification_edge.Services;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.dordavo.EdgeSettings;
import app.dordavo.edge.DordaVoView;

import com.zenbedor.crnotification_edge.LockScreenActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class GalaxyLightingServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final EdgeSettings settings = new EdgeSettings(app);

    /**
     * Explicit intent to the service with the action passed as a raw string, the same literals the
     * service tests use.
     */
    private Intent action(String action) {
        return new Intent(app, GalaxyLightingService.class).setAction(action);
    }

    /** Lets the clock run frame by frame. */
    private static void play(long millis) {
        // Advances the main looper in 100 ms steps and rounds up to the next multiple: play(4000)
        // makes 40 steps, while play(150) makes two steps and moves the clock 200 ms.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static boolean shown(GalaxyLightingService service, DordaVoView view) {
        // True only while this exact view is among the views the shadow window manager holds; the
        // null check lets callers pass edgeView after the service has cleared it.
        return view != null && ((ShadowWindowManagerImpl) Shadow.extract(service.windowManager)).getViews().contains(view);
    }

    @Test
    public void notificationsAndCallsLightTheEdgesUntilTheyEnd() {
        ShadowChoreographer.setPaused(true); // animation frames follow the clock, not each idle
        settings.setEdgeSwitchEnabled(true);
        // create() alone runs onCreate, so the foreground check below covers only what creation
        // does, before any start command.
        ServiceController<GalaxyLightingService> controller = Robolectric.buildService(
                GalaxyLightingService.class, action("ACTION_IN_COMING_NOTIFICATION")).create();
        GalaxyLightingService service = controller.get();
        // The foreground notification must be the service's own notification field, the same
        // instance.
        assertSame(service.notification, shadowOf(service).getLastForegroundNotification());

        // Default speed 500 and duration 3000: three 1.5 s sweeps, then the overlay goes.
        controller.startCommand(0, 1);
        // The view is captured before the clock runs because the field is cleared when the overlay
        // goes, as the null check below shows.
        DordaVoView edge = service.edgeView;
        // Three sweeps of 1.5 s end at 4500 ms, so the overlay is still up at 4000 ms and gone by
        // 5000 ms.
        play(4000);
        assertTrue(shown(service, edge));
        play(1000);
        assertFalse(shown(service, edge));
        assertNull(service.edgeView);

        controller.withIntent(action("ACTION_IN_COMING_CALL").putExtra("ACTION_IN_COMING_CALL", true)).startCommand(0, 2);
        edge = service.edgeView;
        // Ten seconds is well past the notification timeout, so call lighting does not expire on
        // its own.
        play(10000);
        assertTrue(shown(service, edge));
        // The false extra removes the overlay at once, with no clock advance.
        controller.withIntent(action("ACTION_IN_COMING_CALL").putExtra("ACTION_IN_COMING_CALL", false)).startCommand(0, 3);
        assertFalse(shown(service, edge));

        // On a locked screen the lock screen opens first.
        controller.withIntent(action("ACTION_IN_COMING_NOTIFICATION").putExtra("LOCK_SCREEN_OPEN", true)).startCommand(0, 4);
        assertEquals(LockScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        edge = service.edgeView;
        // The overlay is up right after the command, without playing any frames.
        assertTrue(shown(service, edge));

        // The edge-tools action re-reads the settings; with lighting and corners off it stops all.
        settings.setDordaVoType(2);
        settings.setEdgeThick(8);
        controller.withIntent(action("ACTION_CHANGE_EDGE_TOOLS")).startCommand(0, 5);
        // Two 100 ms steps pass before the restyled view is checked.
        play(200);
        // The settings change restyles the existing view instead of replacing it.
        assertSame(edge, service.edgeView);
        assertSame(edge.borderDrawable, edge.getBackground()); // flashing draws a border of that width
        assertEquals(8, edge.borderWidth);
        settings.setEdgeSwitchEnabled(false);
        controller.withIntent(action("ACTION_CHANGE_EDGE_TOOLS")).startCommand(0, 6);
        assertFalse(shown(service, edge));
        // Turning the switch off both leaves the foreground state and stops the service.
        assertTrue(shadowOf(service).isForegroundStopped() && shadowOf(service).isStoppedBySelf());
    }
}
