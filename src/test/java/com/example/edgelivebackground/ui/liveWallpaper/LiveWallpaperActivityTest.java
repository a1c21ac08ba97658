/*
 * Robolectric tests for the style list screen. Styles come from files/data_version/<version>.json,
 * or from a bundled list when that file is absent, and are split by type into EDGE and VIDEO tabs.
 * Previews and effect videos are fetched from Firebase Storage, whose root each test points at a
 * temporary folder through a system property. Tapping a cell opens DownloadStyleDialog, which
 * downloads the effect into files/shader and shows progress on its Done button; on OK, Done stores
 * the file URI and opens the live-wallpaper chooser. Further tests pause the screen during a
 * download or a reload, and remove the effect file.
 */
package com.example.edgelivebackground.ui.liveWallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.imageload.AppPrefs;
import app.wallpaper.video.VideoWallpaperUtils;

import com.carot.crlivewallpaper.LiveWallpaperService;
import com.carot.edgelivebackground.R;
import com.carot.edgelivebackground.TestUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.storage.FirebaseStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperActivityTest {
    /**
     * A fresh folder per test, deleted afterwards, so storage files never leak between tests.
     */
    @Rule public TemporaryFolder storage = new TemporaryFolder();
    private String oldRoot;

    @Before public void serveStorageFromTemp() {
        // System.setProperty returns the previous value, which is kept so restoreStorage can put
        // it back for other tests.
        oldRoot = System.setProperty(FirebaseStorage.ROOT_PROPERTY, storage.getRoot().getPath());
    }

    @After public void restoreStorage() {
        if (oldRoot == null) System.clearProperty(FirebaseStorage.ROOT_PROPERTY);
        else System.setProperty(FirebaseStorage.ROOT_PROPERTY, oldRoot);
    }

    private File put(String path, int bytes) throws Exception {
        File f = new File(storage.getRoot(), "styles-bucket/" + path);
        f.getParentFile().mkdirs();
        if (bytes > 0) {
            Files.write(f.toPath(), new byte[bytes]);
        } else try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * Returns null until the page fragment and its view exist, so polling predicates can call it
     * early without throwing.
     */
    private static RecyclerView grid(LiveWallpaperActivity act, int tab) {
        Fragment page = act.getAdapter().fragments.get(tab);
        return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.rvList);
    }

    /**
     * Compares laid-out children, not adapter items, and is false while either grid is missing.
     */
    private static boolean shows(LiveWallpaperActivity act, int edge, int video) {
        RecyclerView e = grid(act, 0), v = grid(act, 1);
        return e != null && v != null && e.getChildCount() == edge && v.getChildCount() == video;
    }

    private static ImageView cell(LiveWallpaperActivity act, int tab, int i) {
        // Assumes each grid child is the cell's ImageView.
        return (ImageView) grid(act, tab).getChildAt(i);
    }

    @Test
    public void firstEntryShowsTheStylesOfTheDataFileInTwoTabsWithTheirPreviews() throws Exception {
        put("e/a.png", 0);
        put("e/c.png", 0);
        put("v/d.png", 0);
        // The second edge style names a preview storage lacks: its cell stays empty.
        AppPrefs.getInstance().setDataVersion(2);
        HomeLiveWallpaperActivity home = Robolectric.buildActivity(HomeLiveWallpaperActivity.class).setup().get();
        // Written after home is built but before the style screen starts, which is when the list
        // is loaded.
        File data = new File(home.getFilesDir(), "data_version/2.json");
        data.getParentFile().mkdirs();
        String gs = "gs://styles-bucket/";
        // Type 0 goes to EDGE and 1 to VIDEO, keeping data order: EDGE holds a, b, c and VIDEO
        // holds d, so EDGE cell 1 is b, whose preview was never put.
        Files.write(data.toPath(), ("{\"data\":["
                + "{\"type\":0,\"url\":\"" + gs + "e/a.mp4\",\"preview\":\"" + gs + "e/a.png\"},"
                + "{\"type\":1,\"url\":\"" + gs + "v/d.mp4\",\"preview\":\"" + gs + "v/d.png\"},"
                + "{\"type\":0,\"url\":\"" + gs + "e/b.mp4\",\"preview\":\"" + gs + "e/b.png\"},"
                + "{\"type\":0,\"url\":\"" + gs + "e/c.mp4\",\"preview\":\"" + gs + "e/c.png\"}]}").getBytes());

        home.findViewById(R.id.layoutVideoWallpaper).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveWallpaperActivity.class.getName(), started.getComponent().getClassName());
        LiveWallpaperActivity act = Robolectric.buildActivity(LiveWallpaperActivity.class, started).setup().get();

        TabLayout tabs = act.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("EDGE", tabs.getTabAt(0).getText());
        assertEquals("VIDEO", tabs.getTabAt(1).getText());
        // Previews load asynchronously, so the test polls until the three existing previews are
        // set.
        assertTrue(TestUtil.idleUntil(() -> shows(act, 3, 1) && cell(act, 0, 0).getDrawable() != null
                && cell(act, 0, 2).getDrawable() != null && cell(act, 1, 0).getDrawable() != null, 10000));
        assertTrue(cell(act, 0, 0).getDrawable() instanceof BitmapDrawable);
        assertNull(cell(act, 0, 1).getDrawable());
    }

    @Test
    public void tappedStyleDownloadsWithProgressAndDoneSetsItAsTheVideoWallpaper() throws Exception {
        // The effect the second bundled edge style downloads; its size is checked after the
        // download.
        put("edge/neon.mp4", 300000);
        // No data file: the bundled list (2 edge, 2 video styles) shows.
        LiveWallpaperActivity act = Robolectric.buildActivity(LiveWallpaperActivity.class).setup().get();
        assertTrue(TestUtil.idleUntil(() -> shows(act, 2, 2), 10000));

        // Taps EDGE cell 1 and returns its download dialog.
        Fragment dialog = tap(act, 0, 1);
        Button done = dialog.requireView().findViewById(R.id.btnDone);
        ProgressBar bar = dialog.requireView().findViewById(R.id.progress);
        List<String> shown = new ArrayList<>();
        // Logs each Done text with the bar's value at that moment, so the progress sequence can be
        // compared.
        done.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            public void onTextChanged(CharSequence s, int a, int b, int c) { }
            public void afterTextChanged(Editable s) { shown.add(bar.getProgress() + ":" + s); }
        });
        // Done before the download ends only asks to wait.
        done.performClick();
        // Done before the download ends only shows this toast and starts nothing.
        assertEquals(act.getString(R.string.msg_downloading), ShadowToast.getTextOfLatestToast());
        assertTrue(TestUtil.idleUntil(() -> "OK".contentEquals(done.getText()), 10000));
        // The bar holds the whole-number part of the shown percentage; for example 8.6% gives 8
        // and 13.0% gives 13.
        assertEquals(List.of("4:4.2%", "8:8.6%", "13:13.0%", "17:17.4%", "20:20.0%"), shown.subList(0, 5));
        // The run ends at 100 with "Loading 100%" and then "OK".
        assertEquals(List.of("100:Loading 100%", "100:OK"), shown.subList(shown.size() - 2, shown.size()));
        File effect = new File(act.getFilesDir(), "shader/neon.mp4");
        // All 300000 bytes land in files/shader under the style's file name.
        assertEquals(300000, effect.length());

        done.performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(act).getNextStartedActivityForResult();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.intent.getAction());
        assertEquals(new ComponentName(act, LiveWallpaperService.class), chooser.intent.getParcelableExtra(
                "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
        // The stored URI is the file URI of the downloaded effect.
        assertEquals(Uri.fromFile(effect), VideoWallpaperUtils.companion.getVideoUri(act));
        shadowOf(act).receiveResult(chooser.intent, -1, null);
        // Runs posted work so the success dialog exists before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle);
        assertEquals(act.getString(R.string.title_successs), title.getText().toString());
    }

    @Test
    public void aDownloadThatEndsWhileTheScreenIsPausedCanStillBeSaved() throws Exception {
        put("edge/neon.mp4", 1000);
        ActivityController<LiveWallpaperActivity> c = Robolectric.buildActivity(LiveWallpaperActivity.class).setup();
        LiveWallpaperActivity act = c.get();
        assertTrue(TestUtil.idleUntil(() -> shows(act, 2, 2), 10000));
        Button done = tap(act, 0, 1).requireView().findViewById(R.id.btnDone);
        // Paused while the download runs; the test then waits for OK regardless.
        c.pause();
        assertTrue(TestUtil.idleUntil(() -> "OK".contentEquals(done.getText()), 10000));
        c.resume();
        done.performClick();
        // After resume, Done still opens the chooser, so a completion during the pause is not
        // lost.
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", shadowOf(act).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void aReloadShowsTheStylesAgainEvenWhenItEndsWhileTheScreenIsPaused() throws Exception {
        AppPrefs.getInstance().setDataVersion(3);
        // Thirty edge styles with no files in storage, enough rows that a 5000 px scroll moves the
        // grid.
        StringBuilder styles = new StringBuilder("{\"data\":[");
        for (int i = 0; i < 30; i++) {
            styles.append(i == 0 ? "" : ",").append("{\"type\":0,\"url\":\"gs://styles-bucket/e/").append(i)
                    .append(".mp4\",\"preview\":\"gs://styles-bucket/e/").append(i).append(".png\"}");
        }
        // Uses the application's files directory because no activity exists yet to ask.
        File data = new File(RuntimeEnvironment.getApplication().getFilesDir(), "data_version/3.json");
        data.getParentFile().mkdirs();
        Files.write(data.toPath(), styles.append("]}").toString().getBytes());
        ActivityController<LiveWallpaperActivity> c = Robolectric.buildActivity(LiveWallpaperActivity.class).setup();
        LiveWallpaperActivity act = c.get();
        // Fragment 0 is the EDGE page, whose list size is polled directly.
        BaseLiveWallpaperFragment page = (BaseLiveWallpaperFragment) act.getAdapter().fragments.get(0);
        assertTrue(TestUtil.idleUntil(() -> page.getList().size() == 30 && grid(act, 0).getChildCount() > 0, 10000));
        // Starts a reload that the scroll and the pause below both race.
        page.refreshList();
        grid(act, 0).scrollBy(0, 5000); // the user scrolls before the reload is in
        c.pause();
        // The reload still fills the list to 30 while paused.
        assertTrue(TestUtil.idleUntil(() -> page.getList().size() == 30, 10000));
        c.resume();
        // After resume the grid shows rows again, despite the scroll and the pause.
        assertTrue(TestUtil.idleUntil(() -> grid(act, 0).getChildCount() > 0, 10000));
    }

    /**
     * Clicks a cell and runs pending fragment transactions so the dialog is added at once and can
     * be found by its tag.
     */
    private static Fragment tap(LiveWallpaperActivity act, int tab, int i) {
        grid(act, tab).getChildAt(i).performClick();
        act.getSupportFragmentManager().executePendingTransactions();
        return act.getSupportFragmentManager().findFragmentByTag("DownloadStyleDialog");
    }

    @Test
    public void missingEffectEndsInVideoNotFoundOrAFailedDownloadNotACrash() throws Exception {
        put("edge/neon.mp4", 1000);
        LiveWallpaperActivity act = Robolectric.buildActivity(LiveWallpaperActivity.class).setup().get();
        assertTrue(TestUtil.idleUntil(() -> shows(act, 2, 2), 10000));

        // Downloaded, then gone before Done.
        Button done = tap(act, 0, 1).requireView().findViewById(R.id.btnDone);
        assertTrue(TestUtil.idleUntil(() -> "OK".contentEquals(done.getText()), 10000));
        // Removes the downloaded effect, so Done must find it missing.
        assertTrue(new File(act.getFilesDir(), "shader/neon.mp4").delete());
        done.performClick();
        assertEquals(act.getString(R.string.video_not_found), ShadowToast.getTextOfLatestToast());

        // Not in storage: the download fails and the dialog keeps asking to wait.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // VIDEO cell 0 names an effect that storage does not hold.
        Fragment dialog = tap(act, 1, 0);
        // An always-false condition just runs the looper for about 500 ms, giving the download
        // time to fail.
        TestUtil.idleUntil(() -> false, 500);
        // Progress never leaves 0 after the failure.
        assertEquals(0, ((ProgressBar) dialog.requireView().findViewById(R.id.progress)).getProgress());
        dialog.requireView().findViewById(R.id.btnDone).performClick();
        assertEquals(act.getString(R.string.msg_downloading), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(act).getNextStartedActivityForResult());
        // Neither half stored a URI or opened the chooser.
        assertNull(VideoWallpaperUtils.companion.getVideoUri(act));
    }
}
