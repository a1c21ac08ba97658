/*
 * Robolectric tests drive the home live-wallpaper screen through its three entries: the style
 * list, the video picker and the image picker. Each test checks what an entry starts, and that
 * closing a full-screen ad re-posts the last request over EventBus so the same entry runs again. A
 * picked video's URI is stored and the system live-wallpaper chooser opens. A picked image goes
 * through CropPageActivity, and the cropped bitmap becomes the system wallpaper. Both pick paths
 * end in the success dialog, whose title a shared helper checks.
 */
package com.example.edgelivebackground.ui.liveWallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import app.ads.fullscreen.FullScreenAdsManager;
import app.ui.tag.TagHolder;
import app.wallpaper.video.VideoWallpaperUtils;

import com.carot.edgelivebackground.R;
import com.carot.edgelivebackground.TestUtil;
import com.example.edgelivebackground.ui.CropPageActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class HomeLiveWallpaperActivityTest {

    /**
     * Runs pending main-looper work first, so a dialog shown by posted work exists before
     * ShadowDialog.getLatestDialog is read.
     */
    private static void assertSuccessDialog(HomeLiveWallpaperActivity home) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle);
        assertEquals(home.getString(R.string.title_successs), title.getText().toString());
    }

    /**
     * Registers a fake document-picker activity whose filter matches ACTION_OPEN_DOCUMENT for
     * openable image types, so a query for an image picker resolves to it; the image test shows
     * the image entry starts nothing without it.
     */
    private static void installImagePicker(HomeLiveWallpaperActivity home) throws Exception {
        IntentFilter filter = new IntentFilter(Intent.ACTION_OPEN_DOCUMENT);
        filter.addCategory(Intent.CATEGORY_OPENABLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        ComponentName pickerApp = new ComponentName("com.android.documentsui", "Picker");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(pickerApp);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(pickerApp, filter);
    }

    private static String opened(HomeLiveWallpaperActivity home) {
        Intent started = shadowOf(home).getNextStartedActivity();
        return started.getComponent() != null ? started.getComponent().getClassName() : started.getType();
    }

    @Test
    public void eachEntryGoesOnAtOnceWithoutAnAdAndAgainWhenItsAdCloses() throws Exception {
        // setup() takes the activity through create, start and resume so its rows can be clicked.
        HomeLiveWallpaperActivity home = Robolectric.buildActivity(HomeLiveWallpaperActivity.class).setup().get();
        // Installed before the loop because the image row starts its picker only when one
        // resolves.
        installImagePicker(home);
        FullScreenAdsManager ads = FullScreenAdsManager.getOrCreate(home);
        // Parallel arrays: clicking rows[i] must open opens[i].
        int[] rows = {R.id.layoutVideoWallpaper, R.id.layoutPickVideo, R.id.layoutPickImage};
        String[] opens = {LiveWallpaperActivity.class.getName(), "video/*", "image/*"};
        for (int i = 0; i < 3; i++) {
            home.findViewById(rows[i]).performClick();
            // Checks the entry acted at once on the click, not only after an ad closed.
            assertEquals(opens[i], opened(home));
            // Closing an ad posts the TagHolder of the last request: the entry goes on again.
            ads.onAdClosed();
            // A second identical start proves the close replayed this entry's request, not
            // another's.
            assertEquals(opens[i], opened(home));
        }
        // Another screen's tag, or no code, is not for this screen.
        EventBus.getDefault().post(new TagHolder("SettingPageActivity", HomeLiveWallpaperActivity.pickVideoEventCode));
        EventBus.getDefault().post(new TagHolder(HomeLiveWallpaperActivity.tag, 0));
        // Neither post may start anything; an empty queue gives null, which also shows the loop
        // consumed every earlier start.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void pickedVideoIsStoredAndTheChooserOpensUnreadableOneSaysNotFound() throws Exception {
        HomeLiveWallpaperActivity home = Robolectric.buildActivity(HomeLiveWallpaperActivity.class).setup().get();
        home.findViewById(R.id.layoutPickVideo).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        assertEquals("video/*", picker.intent.getType());
        // Request code 3 marks the video pick; the image pick uses 4.
        assertEquals(3, picker.requestCode);

        // A file URI with nothing behind it cannot be read, so the activity toasts "not found",
        // opens no chooser and stores no URI.
        Uri gone = Uri.parse("file:///sdcard/none.mp4");
        // -1 is Activity.RESULT_OK.
        shadowOf(home).receiveResult(picker.intent, -1, new Intent().setData(gone));
        assertEquals(home.getString(R.string.video_not_found), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        assertNull(VideoWallpaperUtils.companion.getVideoUri(home));

        Uri video = Uri.parse("content://media/external/video/media/7");
        // Registering a stream makes this content URI readable through the shadow resolver; 64
        // zero bytes are enough to be read.
        shadowOf(home.getContentResolver()).registerInputStream(video, new ByteArrayInputStream(new byte[64]));
        shadowOf(home).receiveResult(picker.intent, -1, new Intent().setData(video));
        // The URI is stored before the chooser is checked, so the service can find the video.
        assertEquals(video, VideoWallpaperUtils.companion.getVideoUri(home));
        ShadowActivity.IntentForResult chooser = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.intent.getAction());
        assertEquals(new ComponentName(home, "com.carot.crlivewallpaper.LiveWallpaperService"),
                chooser.intent.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
        // A RESULT_OK from the chooser, even with no data, leads to the success dialog.
        shadowOf(home).receiveResult(chooser.intent, -1, null);
        assertSuccessDialog(home);
    }

    @Test
    public void pickedImageIsCroppedAndBecomesTheSystemWallpaper() throws Exception {
        // Resets TestUtil's file provider cache before the activity is built, so state from
        // another test in the same JVM does not carry over.
        TestUtil.resetFileProviderCache();
        HomeLiveWallpaperActivity home = Robolectric.buildActivity(HomeLiveWallpaperActivity.class).setup().get();
        // Without a picker app the entry does nothing.
        home.findViewById(R.id.layoutPickImage).performClick();
        // Null means no intent was queued at all, not merely a wrong one.
        assertNull(shadowOf(home).getNextStartedActivityForResult());

        installImagePicker(home);
        home.findViewById(R.id.layoutPickImage).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("image/*", picker.intent.getType());
        assertEquals(4, picker.requestCode);

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 300x200 PNG; these dimensions are compared with the wallpaper at the end.
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri image = Uri.parse("content://media/external/images/media/3");
        shadowOf(home.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(home).receiveResult(picker.intent, -1, new Intent().setData(image));
        // The picked image first goes to the crop page, not straight to the wallpaper.
        ShadowActivity.IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CropPageActivity.class.getName(), crop.intent.getComponent().getClassName());

        // Built from the intent home sent, so the crop page gets the same extras and data.
        CropPageActivity cropPage = Robolectric.buildActivity(CropPageActivity.class, crop.intent).setup().get();
        View content = cropPage.findViewById(android.R.id.content);
        // Forces a 1080x1920 layout so the crop view has real dimensions before the crop button is
        // pressed.
        content.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        cropPage.findViewById(R.id.btncrop).performClick();
        // idleUntil polls for up to 10000 ms until the crop work finishes the page.
        assertTrue(TestUtil.idleUntil(cropPage::isFinishing, 10000));
        assertEquals(-1, shadowOf(cropPage).getResultCode());

        // Feeds RESULT_OK back to home as the crop page's result, which sets the wallpaper.
        shadowOf(home).receiveResult(crop.intent, -1, null);
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(home)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The crop window starts on the whole picked image.
        assertEquals("300x200", wallpaper.getWidth() + "x" + wallpaper.getHeight());
        assertSuccessDialog(home);
    }
}
