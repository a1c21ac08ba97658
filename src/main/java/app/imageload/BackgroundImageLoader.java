package app.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.theme.util.PreferenceHelper;
import app.theme.util.PreferenceKeys;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps the edge wallpaper's background image as files/bg.png, the file the wallpaper service
 * loads.
 */
public class BackgroundImageLoader {

    /**
     * Overwrites the one background file each call. PNG is lossless, so the quality of 100 has no
     * effect.
     */
    public void saveBackground(Bitmap bitmap, Context context) throws IOException {
        try (FileOutputStream stream = new FileOutputStream(getFile(context))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        // The preview and the wallpaper listen for this flag turning true.
        PreferenceHelper.putBoolean(context, PreferenceKeys.PACKAGE_NAME, PreferenceKeys.HAS_NEW_IMAGE, false);
        // Writing false first makes true a real change even when the flag was already true, so
        // listeners still see it.
        PreferenceHelper.putBoolean(context, PreferenceKeys.PACKAGE_NAME, PreferenceKeys.HAS_NEW_IMAGE, true);
    }

    /**
     * Returns null when no image has been saved.
     */
    public Bitmap loadBackground(Context context) {
        File file = getFile(context);
        // Also null when the file exists but can't be decoded.
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    public boolean hasSavedImage(Context context) {
        return getFile(context).exists();
    }

    private File getFile(Context context) {
        return new File(context.getFilesDir(), PreferenceKeys.BACKGROUND_IMAGE);
    }
}
