/*
 * Builds layout parameters for a full-screen overlay window that can't be touched or focused. The
 * window is sized from the physical display and shifted right by the navigation bar size when
 * isNavigationBarOnSide is true. The navigation-bar checks read framework resources by name, and
 * the size lookup uses the display call available on the running API level.
 */
package app.dordavo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.view.ViewGroup;
import android.view.WindowManager;

public class ScreenUtils {
    public static ViewGroup.LayoutParams createOverlayLayoutParams(Context context) {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);


        // Anchoring the window at the top-left means x and width are measured from the screen's
        // left edge.
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        boolean isNavigationBarOnSide = ScreenUtils.isNavigationBarOnSide(context);
        // When isNavigationBarOnSide is true, x is set to the bar size in pixels; for example, a
        // 126 px bar gives x = 126, while width stays the full display width.
        if (isNavigationBarOnSide) {
            int navigationBarHeight = ScreenUtils.getNavigationBarHeight(context);
            layoutParams.x = navigationBarHeight;
        }
        // From API 26 the window type becomes TYPE_APPLICATION_OVERLAY, overriding the type passed
        // to the constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        int[] size = getScreenSize(context);
        layoutParams.width = size[0];
        layoutParams.height = size[1];
        return layoutParams;
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when no such framework dimension exists. In that case, or when
        // hasNavigationBar is false, the method returns 0.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0 && ScreenUtils.hasNavigationBar(resources)) {
            return resources.getDimensionPixelSize(resourceId);
        } else {
            return 0;
        }
    }

    public static boolean hasNavigationBar(Resources resources) {
        // Reads the framework config flag by name, and a missing resource counts as no bar.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    public static int[] getScreenSize(Context context) {
        // Index 0 holds the width and index 1 the height, in pixels, for the current rotation.
        int[] screenSize = new int[2];
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        int realWidth;
        int realHeight;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            // From API 17, getRealSize includes system decorations such as the navigation bar,
            // while getSize on API 13 to 16 gives the smaller app-usable area.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealSize(size);
            } else {
                display.getSize(size);
            }
            realWidth = size.x;
            realHeight = size.y;
        } else {
            realWidth = display.getWidth();
            realHeight = display.getHeight();
        }
        screenSize[0] = realWidth;
        screenSize[1] = realHeight;
        return screenSize;
    }

    public static boolean isNavigationBarOnSide(Context context) {
        Resources resources = context.getResources();
        if (hasNavigationBar(resources) && Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            WindowManager windowMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowMgr.getDefaultDisplay();
            // This is only checked above API 24; earlier versions always return false.
            return display.getRotation() == Surface.ROTATION_270;
        } else {
            return false;
        }
    }
}
