/*
 * Checks LiveWallpaperService's video engine: a stored video path is played looping and muted on
 * the engine's surface, paused and resumed with visibility, and released when the surface goes.
 * The first test shows a running engine switching to a video picked on the live wallpaper home
 * screen. Playback runs on Robolectric's ShadowMediaPlayer, which only plays sources that have
 * media info registered for them.
 */
package com.carot.crlivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;

import app.wallpaper.video.VideoWallpaperUtils;

import com.carot.edgelivebackground.R;
import com.example.edgelivebackground.ui.liveWallpaper.HomeLiveWallpaperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {

    /**
     * Writes a 16-byte file into the service's files dir and stores its path as the wallpaper
     * video. When playable, media info with a 4000 ms duration and no preparation delay is
     * registered for its uri; otherwise none is, so the shadow player cannot play it.
     */
    private Uri store(LiveWallpaperService service, String name, boolean playable) throws Exception {
        File video = new File(service.getFilesDir(), name);
        Files.write(video.toPath(), new byte[16]);
        Uri uri = Uri.fromFile(video);
        if (playable) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(service, uri), new MediaInfo(4000, 0));
        }
        assertTrue(VideoWallpaperUtils.companion.setVideoPath(service, video.getPath()));
        return uri;
    }

    @Test
    public void runningEngineSwitchesToTheVideoPickedOnTheHomeScreen() throws Exception {
        LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
        LiveWallpaperService.VideoEngine engine = (LiveWallpaperService.VideoEngine) service.onCreateEngine();
        // The video is stored before the surface exists, so creating the surface starts it.
        store(service, "d.mp4", true);
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        MediaPlayer first = engine.player;
        // Three rounds of collection and finalization, so anything the engine reaches only weakly
        // would be gone before the home screen changes the video.
        for (int i = 0; i < 3; i++) {
            System.gc();
            System.runFinalization();
        }

        HomeLiveWallpaperActivity home = Robolectric.buildActivity(HomeLiveWallpaperActivity.class).setup().get();
        home.findViewById(R.id.layoutPickVideo).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        // A content uri as the media picker returns it, with 64 bytes to read and media info so
        // the player accepts it.
        Uri video = Uri.parse("content://media/external/video/media/8");
        shadowOf(home.getContentResolver()).registerInputStream(video, new ByteArrayInputStream(new byte[64]));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(service, video), new MediaInfo(4000, 0));
        // Result code -1 is RESULT_OK, delivering the picked video to the home screen.
        shadowOf(home).receiveResult(picker.intent, -1, new Intent().setData(video));
        assertEquals(video, shadowOf(engine.player).getSourceUri());
        assertEquals(State.STARTED, shadowOf(engine.player).getState());
        // The player that was playing the old video has been released.
        assertEquals(State.END, shadowOf(first).getState());
    }

    @Test
    public void engineLoopsTheStoredVideoMutedOnItsSurfaceAndReleasesItWhenTheSurfaceGoes() throws Exception {
        LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
        LiveWallpaperService.VideoEngine engine = (LiveWallpaperService.VideoEngine) service.onCreateEngine();
        SurfaceHolder holder = engine.getSurfaceHolder();
        // Nothing stored yet: no player.
        engine.onSurfaceCreated(holder);
        assertNull(engine.player);

        // Two files in turn show that each new surface plays the path stored most recently.
        for (String name : new String[] {"one.mp4", "two.mp4"}) {
            Uri uri = store(service, name, true);
            engine.onSurfaceCreated(holder);
            MediaPlayer player = engine.player;
            assertEquals(uri, shadowOf(player).getSourceUri());
            assertEquals(State.STARTED, shadowOf(player).getState());
            assertTrue(player.isLooping());
            // Left volume 0 shows playback is muted.
            assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
            engine.onVisibilityChanged(false);
            assertEquals(State.PAUSED, shadowOf(player).getState());
            engine.onVisibilityChanged(true);
            assertEquals(State.STARTED, shadowOf(player).getState());
            engine.onSurfaceDestroyed(holder);
            // A destroyed surface releases the player and clears the field, so the next surface
            // builds a new one.
            assertEquals(State.END, shadowOf(player).getState());
            assertNull(engine.player);
        }

        // A stored file the player can't play leaves no player behind.
        store(service, "broken.mp4", false);
        engine.onSurfaceCreated(holder);
        assertNull(engine.player);
    }
}
