/*
 * Checks the app as the launcher starts it: the application object is the app's own class, the
 * launcher intent resolves to the settings screen, and that screen shows its theme list laid out.
 * The activity is built from the class the package manager resolves, so the manifest entry itself
 * is what is tested.
 */
package com.example.edgelivebackground.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.carot.edgelivebackground.R;
import com.example.edgelivebackground.EdgeLiveApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherFromManifestShowsTheEdgeSettingsWithItsThemes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof EdgeLiveApplication);
        // Limiting the query to this package keeps other launchers' entries out of the resolution.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
        assertEquals(SettingPageActivity.class.getName(), launcher.activityInfo.name);

        // Building from the resolved name ties the test to the manifest rather than to a
        // hard-coded class.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();

        RecyclerView themes = activity.findViewById(R.id.listTheme);
        assertEquals(10, themes.getAdapter().getItemCount());
        // A positive child count shows the list has been laid out, not only given an adapter.
        assertTrue(themes.getChildCount() > 0);
    }
}
