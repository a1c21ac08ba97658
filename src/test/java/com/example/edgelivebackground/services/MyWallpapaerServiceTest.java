/*
 * Checks that MyWallpapaerService's wallpaper engine draws what the settings screen writes: border
 * thickness, cycle speed, notch shape, theme shader and background image. The engine is run on a
 * fake 1080x1920 surface, and its outline path is measured with notchGap and notchDepth, the
 * second shared with the settings screen tests. Several tests change a control after the engine is
 * running to show the engine follows the store as well as reading it at start.
 */
package com.example.edgelivebackground.services;

import static com.example.edgelivebackground.ui.SettingPageActivityTest.notchDepth;
import static com.example.edgelivebackground.ui.SettingPageActivityTest.showSurface;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Looper;

import com.carot.edgelivebackground.TestUtil;
import com.example.edgelivebackground.ui.SettingPageActivity;

import app.imageload.BackgroundImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class MyWallpapaerServiceTest {

    /**
     * Exact bounds of the path, not the control-point hull.
     */
    private static RectF bounds(Path path) {
        RectF r = new RectF();
        path.computeBounds(r, true);
        return r;
    }

    /** The width of the notch where it leaves the top edge, between the two corner curves. */
    private static float notchGap(Path p) {
        // approximate returns triples of fraction, x and y along the path.
        float[] pts = p.approximate(0.5f);
        float left = 1080, right = 0;
        for (int i = 0; i < pts.length; i += 3) {
            // Keeps points away from the screen's side edges and corners, below the top line and
            // above y 500, so only the notch's walls count. If no point matches, the result is 0
            // minus 1080, that is -1080.
            if (pts[i + 1] > 200 && pts[i + 1] < 880 && pts[i + 2] > 1 && pts[i + 2] < 500) {
                left = Math.min(left, pts[i + 1]);
                right = Math.max(right, pts[i + 1]);
            }
        }
        return right - left;
    }

    /**
     * The engine is created, given a fake holder and sized to a 1080x1920 portrait surface, which
     * builds its outline.
     */
    private static MyWallpapaerService.WallpaperEngine startEngine() {
        MyWallpapaerService service = Robolectric.setupService(MyWallpapaerService.class);
        MyWallpapaerService.WallpaperEngine engine = (MyWallpapaerService.WallpaperEngine) service.onCreateEngine();
        ShadowSurfaceView.FakeSurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder();
        engine.onCreate(holder);
        engine.onSurfaceChanged(holder, 0, 1080, 1920);
        return engine;
    }

    @Test
    public void engineDrawsThePreviewsNotchBeforeItsTopRadiusBarIsMoved() throws Exception {
        ActivityController<SettingPageActivity> screen = Robolectric.buildActivity(SettingPageActivity.class).setup();
        SettingPageActivity a = screen.get();
        showSurface(a);
        a.notch.performClick();
        // A notch width progress of 80 gives a 160 px gap, and the engine must draw the same gap
        // as the screen's preview.
        a.notchWidthSeekBar.setProgress(80);
        assertEquals(160f, notchGap(a.edgePath), 1f);
        assertEquals(160f, notchGap(startEngine().outlinePath), 1f);
        screen.pause().stop().destroy();
    }

    @Test
    public void engineTurnedToLandscapeAndBackDrawsItsPortraitNotchAgain() {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.carot.edgelivebackground", 0)
                .edit().putBoolean("enablenotch", true).commit();
        MyWallpapaerService.WallpaperEngine engine = startEngine();
        // With only the notch switched on, the default gap is 200 px.
        assertEquals(200f, notchGap(engine.outlinePath), 1f);
        // The qualifier change makes the resources report landscape, which the engine reads along
        // with the new size.
        RuntimeEnvironment.setQualifiers("+land");
        engine.onSurfaceChanged(new ShadowSurfaceView.FakeSurfaceHolder(), 0, 1920, 1080);
        assertTrue(engine.landscape);
        RuntimeEnvironment.setQualifiers("+port");
        engine.onSurfaceChanged(new ShadowSurfaceView.FakeSurfaceHolder(), 0, 1080, 1920);
        assertFalse(engine.landscape);
        // Back in portrait the notch must be the same width as before the turn.
        assertEquals(200f, notchGap(engine.outlinePath), 1f);
    }

    @Test
    public void runningEngineFollowsTheScreenAfterAGarbageCollection() {
        ActivityController<SettingPageActivity> screen = Robolectric.buildActivity(SettingPageActivity.class).setup();
        MyWallpapaerService.WallpaperEngine engine = startEngine();
        // Three rounds of collection and finalization, so the engine's link to the settings would
        // be lost here if it were held only weakly.
        for (int i = 0; i < 3; i++) {
            System.gc();
            System.runFinalization();
        }
        screen.get().thicknessSeekBar.setProgress(41);
        assertEquals(41, engine.endValue);
        screen.pause().stop().destroy();
    }

    @Test
    public void engineDrawsWhatTheSettingsScreenWritesAndFollowsItsChanges() throws Exception {
        ActivityController<SettingPageActivity> screen = Robolectric.buildActivity(SettingPageActivity.class).setup();
        SettingPageActivity a = screen.get();
        showSurface(a);
        // These settings are written before the engine exists, so the engine must read them from
        // the store at start.
        a.thicknessSeekBar.setProgress(33);
        a.speedSeekBar.setProgress(12);
        a.notch.performClick();
        a.notchHeightSeekBar.setProgress(100);
        a.notchBottomRadiusSeekBar.setProgress(30);

        MyWallpapaerService service = Robolectric.setupService(MyWallpapaerService.class);
        MyWallpapaerService.WallpaperEngine engine = (MyWallpapaerService.WallpaperEngine) service.onCreateEngine();
        ShadowSurfaceView.FakeSurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder();
        engine.onCreate(holder);
        // Engines of the same wallpaper elsewhere (the chooser's preview) listen to the same store.
        for (int i = 0; i < 3; i++) service.onCreateEngine().onCreate(new ShadowSurfaceView.FakeSurfaceHolder());
        engine.onSurfaceChanged(holder, 0, 1080, 1920);
        // Idles so any work the engine posts while starting has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(33, engine.endValue);
        assertEquals(12, engine.speed);
        assertFalse(engine.hasBackground);
        assertNull(engine.background);
        // The outline reaches one pixel beyond the 1080x1920 surface on each side.
        assertEquals(new RectF(-1, -1, 1081, 1921), bounds(engine.outlinePath));
        // A notch height progress of 100 gives a notch 149 px deep here; 50 gives 99 px below, so
        // each step is one pixel.
        assertEquals(149f, notchDepth(engine.outlinePath), 0.5f);
        // The clip path's inverse fill covers everything outside the outline.
        assertEquals(Path.FillType.INVERSE_EVEN_ODD, engine.clipPath.getFillType());

        Path before = engine.outlinePath;
        a.notchHeightSeekBar.setProgress(50);
        // A changed notch rebuilds the outline as a new Path object.
        assertNotSame(before, engine.outlinePath);
        assertEquals(99f, notchDepth(engine.outlinePath), 0.5f);
        a.thicknessSeekBar.setProgress(8);
        assertEquals(8, engine.endValue);
        a.speedSeekBar.setProgress(3);
        assertEquals(3, engine.speed);

        Shader shader = engine.strokePaint.getShader();
        // Picking another theme builds a new shader for the stroke.
        a.listTheme.getLayoutManager().findViewByPosition(1).performClick();
        assertNotSame(shader, engine.strokePaint.getShader());

        a.edgeImageSwitch.performClick();
        assertTrue(engine.hasBackground);
        Bitmap image = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        // The background is saved through the loader and reaches the engine off the main thread,
        // so the test waits up to two seconds for it.
        new BackgroundImageLoader().saveBackground(image, a);
        TestUtil.idleUntil(() -> engine.background != null, 2000);
        assertEquals(Color.BLUE, engine.background.getPixel(5, 5));
        assertEquals(Color.BLUE, a.backgroundBitmap.getPixel(5, 5));
        screen.pause().stop().destroy();
    }
}
