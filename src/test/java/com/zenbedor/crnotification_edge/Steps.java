/*
 * Helpers that perform user steps in Robolectric tests: tapping a SeekBar, choosing a preset in
 * the colour-picker dialog, checking for a single service start, and installing a fake launcher
 * app. They run synchronously on the main looper, idling it where a dialog or click needs to take
 * effect. sent consumes started services from the application shadow's queue, so it has to be
 * called after the step whose start it checks.
 */
package com.zenbedor.crnotification_edge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.zenbedor.crnotification_edge.Services.GalaxyLightingService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** User steps on the notification-lighting screens and what they send. */
public final class Steps {
    private Steps() {
    }

    /** Presses the bar at the given fraction of its track and lets go; returns the new progress. */
    static int drag(SeekBar bar, float fraction) {
        // Converts the fraction to view x inside the padded track: width 300 with 10 px padding
        // each side and fraction 0.5 gives 10 + 0.5 × 280 = 150.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long t = SystemClock.uptimeMillis();
        // Down and up at the same x, 20 ms apart, at y 1 with no meta state, so the touch is a tap
        // at that point rather than a drag.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, 1, 0));
        return bar.getProgress();
    }

    /** Opens the colour picker from the card, taps the preset at index twice (select, confirm). */
    static int pickColor(FragmentActivity activity, View card, int index) {
        // The click opens the picker, which is found by its fragment tag once the looper has
        // idled.
        card.performClick();
        ColorPanelView panel = null;
        // The first pass selects the preset and the second confirms it; the fragment, grid and
        // panel are looked up again in each pass instead of being kept.
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag("color-picker-dialog");
            GridView grid = picker.requireDialog().findViewById(com.jaredrummler.android.colorpicker.R.id.gridView);
            panel = grid.getChildAt(index).findViewById(com.jaredrummler.android.colorpicker.R.id.cpv_color_panel_view);
            panel.performClick();
        }
        // Lets the confirm take effect before the colour of the last tapped panel is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return panel.getColor();
    }

    /** The one service start the last step made: GalaxyLightingService with this action. */
    static Intent sent(String action) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(GalaxyLightingService.class.getName(), intent.getComponent().getClassName());
        assertEquals(action, intent.getAction());
        // The queue must be empty after the pop, so a step that starts the service twice fails
        // here.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        return intent;
    }

    /** Installs an app with a launcher activity, as the package manager lists it. */
    public static void installLauncherApp(Application app, String pkg, String label) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // nonLocalizedLabel supplies the label the package manager reports for the app.
        info.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(info);
        // A plain grey icon, so icon lookups for the package return a drawable.
        pm.setApplicationIcon(pkg, new ColorDrawable(Color.GRAY));
        ActivityInfo main = new ActivityInfo();
        main.packageName = pkg;
        main.name = pkg + ".Main";
        main.applicationInfo = info.applicationInfo;
        pm.addOrUpdateActivity(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The MAIN and LAUNCHER filter is what makes the package show up in launcher-activity
        // queries.
        pm.addIntentFilterForActivity(new ComponentName(pkg, main.name), filter);
    }
}
