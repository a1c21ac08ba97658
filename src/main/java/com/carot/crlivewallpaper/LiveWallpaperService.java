/*
 * A wallpaper service whose engine plays the video path stored by VideoWallpaperUtils. A player is
 * created when the surface appears, paused and resumed as visibility changes, and released when
 * the surface goes. A preference listener, registered and unregistered together with the surface,
 * swaps in a new player when the stored path changes. The player field is null whenever no video
 * is loaded.
 */
package com.carot.crlivewallpaper;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import app.wallpaper.video.VideoWallpaperUtils;

/**
 * Live wallpaper that plays the stored video on its surface, looping and muted.
 */
public class LiveWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    public class VideoEngine extends Engine {
        public MediaPlayer player;
        /**
         * While the surface is shown, a newly chosen video is played on it at once: Android does not
         * rebind a wallpaper that is already the current one. Kept here, since SharedPreferences
         * holds its listeners weakly.
         */
        public final SharedPreferences.OnSharedPreferenceChangeListener videoListener = (prefs, key) -> {
            if (VideoWallpaperUtils.KEY_VIDEO_PATH.equals(key)) {
                // The old player is released first so that two players never draw to the same
                // surface.
                releasePlayer();
                play(getSurfaceHolder());
            }
        };

        private SharedPreferences videoPrefs() {
            return getSharedPreferences(VideoWallpaperUtils.PREFS_NAME, MODE_PRIVATE);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            videoPrefs().registerOnSharedPreferenceChangeListener(videoListener);
            play(holder);
        }

        private void play(SurfaceHolder holder) {
            Uri uri = VideoWallpaperUtils.companion.getVideoUri(LiveWallpaperService.this);
            if (uri == null) {
                // With no video chosen yet, nothing plays and player stays null.
                return;
            }
            player = new MediaPlayer();
            player.setSurface(holder.getSurface());
            player.setLooping(true);
            // A volume of 0 on both channels keeps the wallpaper silent.
            player.setVolume(0f, 0f);
            try {
                player.setDataSource(LiveWallpaperService.this, uri);
                // prepare is synchronous, so this call returns only once the video is ready or has
                // failed.
                player.prepare();
                player.start();
            } catch (Exception e) {
                // A bad or unreadable uri leaves no player, so later visibility changes do
                // nothing.
                Log.e("LiveWallpaperService", "can't play " + uri, e);
                releasePlayer();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            // There is nothing to pause or resume when no video is loaded.
            if (player == null) {
                return;
            }
            if (visible) {
                player.start();
            } else {
                player.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Unregistering here means a path change can't start a player on a surface that is
            // gone.
            videoPrefs().unregisterOnSharedPreferenceChangeListener(videoListener);
            releasePlayer();
        }

        public void releasePlayer() {
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }
}
