package app.wallpaper.video;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stores the video the video wallpaper plays.
 */
public final class VideoWallpaperUtils {
    public static final String PREFS_NAME = "video_wallpaper";
    public static final String KEY_VIDEO_PATH = "video_path";

    public static final Companion companion = new Companion();

    public static final class Companion {

        /**
         * Stores path, a file path or a content uri, only when it can be opened.
         */
        public final boolean setVideoPath(Context context, String path) {
            // Opening the stream is the check: a missing file, a lost permission or a malformed
            // uri each reject the path.
            try (InputStream stream = context.getContentResolver().openInputStream(toUri(path))) {
                // A null stream also counts as one that can't be opened.
                if (stream == null) {
                    return false;
                }
            } catch (IOException | SecurityException | IllegalArgumentException e) {
                return false;
            }
            // commit writes at once and reports whether it was stored. The change reaches the
            // wallpaper engine's listener.
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                    .putString(KEY_VIDEO_PATH, path).commit();
        }

        /**
         * The stored video as a uri, or null before one is set.
         */
        public final Uri getVideoUri(Context context) {
            String path = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_VIDEO_PATH, null);
            return path == null ? null : toUri(path);
        }

        private Uri toUri(String path) {
            return path.startsWith("/") ? Uri.fromFile(new File(path)) : Uri.parse(path);
        }
    }
}
