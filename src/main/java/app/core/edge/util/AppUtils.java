package app.core.edge.util;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.carot.crlivewallpaper.LiveWallpaperService;
import com.example.edgelivebackground.services.MyWallpapaerService;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Small helpers shared by the screens: permissions, toasts, assets, the image picker and which
 * live wallpaper is current.
 */
public class AppUtils {

    /**
     * True when every permission is granted. Otherwise the missing ones are requested from the
     * activity with the given code and false is returned.
     */
    public static boolean checkPermissions(Context context, String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        // A context that is not an Activity gets no request dialog, and the caller still receives
        // false.
        if (context instanceof Activity) {
            // The outcome arrives in the activity's onRequestPermissionsResult under this request
            // code. It lists only the permissions that were missing.
            ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), requestCode);
        }
        return false;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Decodes an image from the assets folder, or null when it can't be read.
     */
    public static Bitmap loadAssetBitmap(Context context, String path) {
        try (InputStream stream = context.getAssets().open(path)) {
            // decodeStream returns null for data it cannot decode, so null also covers a readable
            // file that is not an image.
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            return null;
        }
    }

    public static void openImagePicker(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The chosen image's URI comes back in the activity's onActivityResult under this request
        // code.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * True when the edge wallpaper is the current live wallpaper.
     */
    public static boolean isLiveWallpaperActive(Context context) {
        return isCurrentWallpaper(context, MyWallpapaerService.class);
    }

    /**
     * True when the video wallpaper is the current live wallpaper.
     */
    public static boolean isVideoWallpaperActive(Context context) {
        return isCurrentWallpaper(context, LiveWallpaperService.class);
    }

    private static boolean isCurrentWallpaper(Context context, Class<?> service) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        // getWallpaperInfo is null when the current wallpaper is a static image. Both the package
        // and the fully qualified service class name must match.
        return info != null && info.getPackageName().equals(context.getPackageName())
                && info.getServiceName().equals(service.getName());
    }
}
