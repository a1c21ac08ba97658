/*
 * Drives SettingPageActivity through its controls: border and notch seek bars, theme list,
 * switches, background image picking and cropping, wallpaper setting, permission requests, the
 * rating dialog and the full-screen ad gate. All assertions read the same preferences store the
 * screen writes. Screens started here are kept in controllers and shut down after each test. The
 * static helpers showSurface and notchDepth are also used by the wallpaper engine tests, so their
 * sizes and measurements must match both.
 */
package com.example.edgelivebackground.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.content.SharedPreferences;
import android.graphics.Path;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.carot.edgelivebackground.R;
import com.carot.edgelivebackground.TestUtil;
import com.carot.crlivewallpaper.LiveWallpaperService;
import com.example.edgelivebackground.model.Theme;
import com.example.edgelivebackground.services.MyWallpapaerService;
import com.example.edgelivebackground.ui.liveWallpaper.HomeLiveWallpaperActivity;
import com.example.edgelivebackground.ui.rate.RateActivity;
import com.example.spfeedback.ui.RatingFragment;
import com.example.spfeedback.views.SmileyRatingView;
import com.zenbedor.crnotification_edge.Main2Activity;

import app.ads.fullscreen.FullScreenAdsManager;
import app.feedback.ui.RatingDialogFragment;
import app.theme.util.IntListCodec;
import app.ui.tag.TagHolder;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingPageActivityTest {
    /**
     * Every screen the tests start, paused, stopped and destroyed after each test so none outlives
     * it.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences store = app.getSharedPreferences("com.carot.edgelivebackground", 0);

    @After
    public void closeScreens() {
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
    }

    private SettingPageActivity start() {
        ActivityController<SettingPageActivity> c = Robolectric.buildActivity(SettingPageActivity.class).setup();
        controllers.add(c);
        return c.get();
    }

    /** Lets the fake surface appear at 1080x1920; the screen listens for it from its start. */
    public static void showSurface(SettingPageActivity a) throws Exception {
        // The screen must already have added its callbacks to the preview's fake holder, which the
        // non-empty check confirms.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) a.findViewById(R.id.serfaceView)).getFakeSurfaceHolder();
        assertFalse(holder.getCallbacks().isEmpty());
        // Each callback gets creation and a 1080x1920 size, which makes the screen build its edge
        // path.
        for (SurfaceHolder.Callback cb : holder.getCallbacks()) {
            cb.surfaceCreated(holder);
            cb.surfaceChanged(holder, 0, 1080, 1920);
        }
    }

    /** A finger tap at the centre of target, dispatched to its ancestor root. */
    static void tap(View root, View target) {
        int[] r = new int[2], t = new int[2];
        root.getLocationInWindow(r);
        target.getLocationInWindow(t);
        // Target centre in root coordinates, from the difference of their window locations.
        float x = t[0] - r[0] + target.getWidth() / 2f, y = t[1] - r[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up arrives 50 ms after the down, so the pair is a tap rather than a long press.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The lowest point of the preview's top edge around the middle: the notch's depth. */
    public static float notchDepth(Path p) {
        float[] pts = p.approximate(0.5f);
        float depth = -100;
        for (int i = 0; i < pts.length; i += 3) {
            // Points within 100 px of the 1080 px screen's middle and above y 500; the largest y
            // is the notch bottom, or -100 if none match.
            if (Math.abs(pts[i + 1] - 540) < 100 && pts[i + 2] < 500) depth = Math.max(depth, pts[i + 2]);
        }
        return depth;
    }

    private static SeekBar[] bars(SettingPageActivity a) {
        // Same order as the keys and values in the first test.
        return new SeekBar[]{a.thicknessSeekBar, a.speedSeekBar, a.topRadiusSeekBar, a.bottomRadiusSeekBar, a.notchWidthSeekBar,
                a.notchBottomWidthSeekBar, a.notchHeightSeekBar, a.notchTopRadiusSeekBar, a.notchBottomRadiusSeekBar};
    }

    @Test
    public void borderAndNotchControlsWriteTheStoreRebuildThePreviewAndAreRestored() throws Exception {
        // Store key for each bar in bars, by index.
        String[] keys = {"bordersize", "cyclespeed", "radiustop", "radiusbottom", "notchwidth", "nwbreal", "realnheight",
                "notchradiustop", "notchradiusbottom"};
        int[] values = {33, 12, 90, 60, 120, 120, 100, 20, 30};
        SettingPageActivity a = start();
        showSurface(a);
        // The notch controls are hidden until the notch switch is turned on.
        assertEquals(View.GONE, a.notchBox.getVisibility());
        a.notch.performClick();
        assertEquals(View.VISIBLE, a.notchBox.getVisibility());
        assertTrue(store.getBoolean("enablenotch", false));
        for (int i = 0; i < keys.length; i++) {
            Path before = a.edgePath;
            bars(a)[i].setProgress(values[i]);
            assertEquals(keys[i], values[i], store.getInt(keys[i], -1));
            // Thickness and speed, the first two bars, leave the preview path object as it was;
            // every radius and notch bar rebuilds it.
            assertEquals(keys[i], i >= 2, before != a.edgePath);
        }
        // Values derived from the notch bars are stored alongside them.
        assertEquals(70, store.getInt("notchfullnessbottom", 0));
        assertEquals(150, store.getInt("notchheight", 0));
        assertEquals(146f, notchDepth(a.edgePath), 0.5f);

        // A second screen reads the store, so every bar and the notch switch come back as set.
        SettingPageActivity again = start();
        for (int i = 0; i < keys.length; i++) assertEquals(keys[i], values[i], bars(again)[i].getProgress());
        assertTrue(again.notch.isChecked());
        assertEquals(View.VISIBLE, again.notchBox.getVisibility());
        again.notch.performClick();
        assertEquals(View.GONE, again.notchBox.getVisibility());
        assertFalse(store.getBoolean("enablenotch", true));
    }

    private static boolean selected(SettingPageActivity a, int position) {
        return a.listTheme.getLayoutManager().findViewByPosition(position).findViewById(R.id.tvTheme).isActivated();
    }

    @Test
    public void tappingAThemeStoresItsColoursAndMovesTheSelection() throws Exception {
        // An empty stored palette is replaced at start with the selected theme's colours, theme 1
        // here.
        store.edit().putString("defaultColorTheme", "").commit();
        SettingPageActivity a = start();
        assertEquals(IntListCodec.INSTANCE.join(Theme.Companion.getThemeColorFromId(a, 1).getTheme()), store.getString("defaultColorTheme", ""));
        showSurface(a);
        Path before = a.edgePath;
        // A real touch on the second row's image, not a click on the row, must select it; theme
        // ids are the position plus one.
        tap(a.listTheme, a.listTheme.getLayoutManager().findViewByPosition(1).findViewById(R.id.ivTheme));
        assertEquals(2, store.getInt("listTheme", 0));
        assertEquals(IntListCodec.INSTANCE.join(Theme.Companion.getThemeColorFromId(a, 2).getTheme()), store.getString("defaultColorTheme", ""));
        assertNotSame(before, a.edgePath);
        assertTrue(selected(a, 1));
        assertFalse(selected(a, 0));
    }

    @Test
    public void edgeNotificationSwitchSaysComingSoonAndTurnsBackOff() {
        SettingPageActivity a = start();
        a.edgeNotificationSwitch.performClick();
        // The switch turns itself back off and shows exactly one toast.
        assertFalse(a.edgeNotificationSwitch.isChecked());
        assertEquals(a.getString(R.string.coming_soon), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    private static final String CHANGE_LIVE_WALLPAPER = "android.service.wallpaper.CHANGE_LIVE_WALLPAPER";

    /** The class of the next started activity, or its action when it names none. */
    private static String next(ShadowActivity screen) {
        Intent i = screen.getNextStartedActivity();
        // Implicit intents have no component, so their action is used instead.
        return i.getComponent() != null ? i.getComponent().getClassName() : i.getAction();
    }

    private static View button(SettingPageActivity a, int text) {
        ArrayList<View> found = new ArrayList<>();
        // Takes the first view whose text matches the string resource.
        a.getWindow().getDecorView().findViewsWithText(found, a.getString(text), View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private void setWallpaper(Class<?> service) throws Exception {
        // The wallpaper component is set reflectively on the shadow manager after granting the
        // permission it needs.
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.class.getMethod("setWallpaperComponent", ComponentName.class)
                .invoke(WallpaperManager.getInstance(app), new ComponentName(app, service));
    }

    private Bitmap systemWallpaper() {
        // Non-null once a static system wallpaper has been set.
        return shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    /** The request the screen made is answered with a denial: nothing goes on. */
    private static void deny(SettingPageActivity a, int code) {
        ShadowActivity screen = shadowOf(a);
        // The request code shows which action asked for permission.
        assertEquals(code, screen.getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", screen.getNextStartedActivity().getAction());
        // Also removes the same request from the for-result queue.
        screen.getNextStartedActivityForResult();
        // The second permission, WAKE_LOCK, is denied, so none of the guarded actions may start
        // anything.
        a.onRequestPermissionsResult(code, PERMS, new int[]{0, -1, 0, 0});
        assertNull(screen.getNextStartedActivity());
    }

    private static final String[] PERMS = {"android.permission.SET_WALLPAPER", "android.permission.WAKE_LOCK",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    @Test
    public void backgroundImageIsAskedForPickedCroppedAndSavedForThePreview() throws Exception {
        // The cropper writes through FileProvider, whose cached roots may belong to an earlier
        // test's data dir.
        TestUtil.resetFileProviderCache();
        SettingPageActivity a = start();
        showSurface(a);
        ShadowActivity screen = shadowOf(a);
        assertEquals(View.GONE, a.imagePickButton.getVisibility());
        a.edgeImageSwitch.performClick();
        assertEquals("Please select background", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.imagePickButton.getVisibility());
        assertTrue(store.getBoolean("enableimage", false));

        // The first pick is denied, with request code 110.
        a.imagePickButton.performClick();
        deny(a, 110);
        shadowOf(app).grantPermissions(PERMS);
        a.imagePickButton.performClick();
        ShadowActivity.IntentForResult pick = screen.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // The progress overlay shows while the picker is open and hides when it is cancelled.
        assertEquals(View.VISIBLE, a.layprogress.getVisibility());
        screen.receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, a.layprogress.getVisibility());

        // A 60x40 red PNG in the cache dir stands in for the picked image.
        File png = new File(a.getCacheDir(), "picked.png");
        Bitmap picked = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        a.imagePickButton.performClick();
        pick = screen.getNextStartedActivityForResult();
        screen.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The picked image is handled off the main thread, so the test waits up to ten seconds for
        // the crop screen to be requested.
        assertTrue(TestUtil.idleUntil(() -> screen.peekNextStartedActivityForResult() != null, 10000));
        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        assertEquals(CropPageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // Request code 11 is how the screen recognises the crop result.
        assertEquals(11, crop.requestCode);

        ActivityController<CropPageActivity> cc = Robolectric.buildActivity(CropPageActivity.class, crop.intent).setup();
        controllers.add(cc);
        CropPageActivity cropPage = cc.get();
        cropPage.cropButton.performClick();
        assertTrue(TestUtil.idleUntil(cropPage::isFinishing, 10000));
        // The preview bitmap stays unset until the crop result is delivered back to the settings
        // screen.
        assertNull(a.backgroundBitmap);
        screen.receiveResult(crop.intent, shadowOf(cropPage).getResultCode(), null);
        // The result saves bg.png in the files dir, flags the new image and loads it, still red at
        // its centre.
        assertTrue(new File(a.getFilesDir(), "bg.png").exists());
        assertTrue(store.getBoolean("hasnewimage", false));
        assertNotNull(a.backgroundBitmap);
        assertEquals(Color.RED, a.backgroundBitmap.getPixel(a.backgroundBitmap.getWidth() / 2, a.backgroundBitmap.getHeight() / 2));
    }

    @Test
    public void edgeWallpaperSwitchOpensTheChooserOrSetsTheStaticWallpaper() throws Exception {
        ActivityController<SettingPageActivity> c = Robolectric.buildActivity(SettingPageActivity.class).setup();
        controllers.add(c);
        SettingPageActivity a = c.get();
        a.edgeBgSwitch.performClick();
        // The first attempt is denied with request code 102; after granting, the same code's
        // result opens the live wallpaper chooser for this app's edge service.
        deny(a, 102);
        shadowOf(app).grantPermissions(PERMS);
        a.onRequestPermissionsResult(102, PERMS, new int[]{0, 0, 0, 0});
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(a, MyWallpapaerService.class),
                chooser.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));

        setWallpaper(MyWallpapaerService.class);
        // Resuming rereads the current wallpaper, so only the edge switch is on.
        c.pause().resume();
        assertTrue(a.edgeBgSwitch.isChecked());
        assertFalse(a.liveWallpaperSwitch.isChecked());
        assertNull(systemWallpaper());
        // With the edge wallpaper already set, the switch opens nothing and sets a static system
        // wallpaper instead.
        a.edgeBgSwitch.performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNotNull(systemWallpaper());
    }

    @Test
    public void liveWallpaperSwitchOpensTheStylesOrSetsTheStaticWallpaper() throws Exception {
        ActivityController<SettingPageActivity> c = Robolectric.buildActivity(SettingPageActivity.class).setup();
        controllers.add(c);
        SettingPageActivity a = c.get();
        a.liveWallpaperSwitch.performClick();
        // The denied request uses code 103; after granting, the row holding the live wallpaper
        // label opens the styles screen directly.
        deny(a, 103);
        shadowOf(app).grantPermissions(PERMS);
        ((View) button(a, R.string.live_wallpaper).getParent()).performClick();
        assertEquals(HomeLiveWallpaperActivity.class.getName(), next(shadowOf(a)));

        setWallpaper(LiveWallpaperService.class);
        c.pause().resume();
        // Resuming with the live service set turns on only the live wallpaper switch.
        assertTrue(a.liveWallpaperSwitch.isChecked());
        assertFalse(a.edgeBgSwitch.isChecked());
        a.liveWallpaperSwitch.performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNotNull(systemWallpaper());
    }

    @Test
    public void aSecondTapWhileThePermissionIsAskedOpensNothingAndTheGrantStillOpensTheStyles() {
        SettingPageActivity a = start();
        ShadowActivity screen = shadowOf(a);
        View row = (View) button(a, R.string.live_wallpaper).getParent();
        row.performClick();
        row.performClick(); // Android cancels this second request at once, with empty arrays
        // Only one permission request was made and one permission screen started.
        assertEquals(103, screen.getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", screen.getNextStartedActivity().getAction());
        assertNull(screen.getNextStartedActivity());
        shadowOf(app).grantPermissions(PERMS);
        // The grant for the first request still opens the styles screen.
        a.onRequestPermissionsResult(103, PERMS, new int[]{0, 0, 0, 0});
        assertEquals(HomeLiveWallpaperActivity.class.getName(), next(screen));
    }

    @Test
    public void buttonsOpenNotificationsFeedbackRateAndPrivacy() throws Exception {
        SettingPageActivity a = start();
        ShadowActivity screen = shadowOf(a);
        button(a, R.string.notification_page).performClick();
        assertEquals(Main2Activity.class.getName(), next(screen));

        button(a, R.string.feedback).performClick();
        // Feedback opens a chooser around a mailto intent whose address and subject, with the
        // package name, are checked by prefix and suffix.
        Intent chooser = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getData().getSchemeSpecificPart().startsWith("feedback@example.com?"));
        assertTrue(mail.getData().getSchemeSpecificPart().endsWith("&subject=Feedback app: com.carot.edgelivebackground"));

        button(a, R.string.rate).performClick();
        Intent rate = screen.getNextStartedActivity();
        assertEquals(RateActivity.class.getName(), rate.getComponent().getClassName());
        ActivityController<RateActivity> rc = Robolectric.buildActivity(RateActivity.class, rate).setup();
        controllers.add(rc);
        RatingFragment page = (RatingFragment) rc.get().getSupportFragmentManager().findFragmentById(R.id.rateContainer);
        SmileyRatingView smiley = page.getView().findViewById(R.id.ratingView);
        TextView action = page.getView().findViewById(R.id.tvAction);
        // The good face sets the rating to 4 and offers a five-star rating, which opens the store
        // page for this package.
        page.getView().findViewById(R.id.icGood).performClick();
        assertEquals(4, smiley.rating);
        assertEquals(rc.get().getString(R.string.give_5_star), action.getText().toString());
        action.performClick();
        Intent market = shadowOf(rc.get()).getNextStartedActivity();
        assertEquals("market://details?id=com.carot.edgelivebackground", market.getDataString());
        // The bad face sets the rating to 0, and the action then opens a chooser instead.
        page.getView().findViewById(R.id.icBad).performClick();
        assertEquals(0, smiley.rating);
        action.performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(rc.get()).getNextStartedActivity().getAction());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(a.getString(R.string.web_address)));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // A resolver for the privacy page's web intent is registered, and checkActivities makes
        // starting an unresolvable intent fail.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(app).checkActivities(true);
        button(a, R.string.privacy).performClick();
        assertEquals(web.getData(), screen.getNextStartedActivity().getData());
        shadowOf(a.getPackageManager()).removeResolveInfosForIntent(web, "browser");
        // With no resolver the screen starts nothing and shows the web error toast.
        button(a, R.string.privacy).performClick();
        assertNull(screen.getNextStartedActivity());
        assertEquals(a.getString(R.string.error_web), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fifthStartShowsTheRatingDialogWhoseIconsChooseMailOrMarket() {
        // Four starts, each shut down again, show no rating dialog.
        for (int i = 1; i < 5; i++) {
            ActivityController<SettingPageActivity> c = Robolectric.buildActivity(SettingPageActivity.class).setup();
            assertNull(c.get().getSupportFragmentManager().findFragmentByTag(RatingDialogFragment.TAG));
            c.pause().stop().destroy();
        }
        // The fifth start shows the rating dialog.
        SettingPageActivity a = start();
        RatingDialogFragment dialog = (RatingDialogFragment) a.getSupportFragmentManager().findFragmentByTag(RatingDialogFragment.TAG);
        assertNotNull(dialog);
        TextView action = dialog.getView().findViewById(R.id.tvAction);
        // The middle face is marked and offers sending, which opens a chooser; the good face
        // switches to a market link.
        dialog.getView().findViewById(R.id.icNormal).performClick();
        assertTrue(dialog.getView().findViewById(R.id.icNormal).isActivated());
        assertEquals(a.getString(R.string.send), action.getText().toString());
        action.performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
        dialog.getView().findViewById(R.id.icGood).performClick();
        assertEquals(a.getString(R.string.give_5_star), action.getText().toString());
        action.performClick();
        assertEquals("market", shadowOf(a).getNextStartedActivity().getData().getScheme());
        // A sixth start shows no dialog.
        SettingPageActivity sixth = start();
        assertNull(sixth.getSupportFragmentManager().findFragmentByTag(RatingDialogFragment.TAG));
    }

    @Test
    public void eachAdGateGoesOnAtOnceAndAgainWhenTheAdCloses() {
        // Permissions are granted first so no gated control stops at a permission request.
        shadowOf(app).grantPermissions(PERMS);
        SettingPageActivity a = start();
        ShadowActivity screen = shadowOf(a);
        FullScreenAdsManager ads = FullScreenAdsManager.getOrCreate(a);
        // Turning the image switch on makes the pick button visible, so it can be gated too.
        a.edgeImageSwitch.performClick();
        View[] gated = {a.imagePickButton, a.edgeBgSwitch, a.liveWallpaperSwitch, button(a, R.string.notification_page)};
        String[] opens = {Intent.ACTION_GET_CONTENT, CHANGE_LIVE_WALLPAPER, HomeLiveWallpaperActivity.class.getName(),
                Main2Activity.class.getName()};
        // Each control opens its target at once, and closing the ad opens it again, so each
        // control starts it twice.
        for (int i = 0; i < gated.length; i++) {
            gated[i].performClick();
            assertEquals(opens[i], next(screen));
            ads.onAdClosed();
            assertEquals(opens[i], next(screen));
        }
        // Events from another screen's tag, or with this screen's tag and 0, must start nothing.
        EventBus.getDefault().post(new TagHolder("OtherScreen", SettingPageActivity.DIALOG_NOTIFICATION));
        EventBus.getDefault().post(new TagHolder(SettingPageActivity.TAG, 0));
        assertNull(screen.getNextStartedActivity());
    }
}
