package app.theme.util;

import android.graphics.Color;

public class ThemeConstants {
    public static int blackColor, blueColor, limeColor, redColor, cyanColor;
    /**
     * Key strings are shared identifiers, so renaming one stops matching values stored under the
     * old key. The edge wallpaper reads the geometry, speed and image keys from the settings
     * screen's store (PreferenceKeys), so both use the same names.
     */
    public static String color4Key= "color4",color1Key= "color1",color2Key= "color2",cTopKey=PreferenceKeys.RADIUS_TOP,cBottomKey=PreferenceKeys.RADIUS_BOTTOM,
            color3Key= "color3",nHeightKey= PreferenceKeys.NOTCH_HEIGHT,nWidthKey= PreferenceKeys.NOTCH_WIDTH,notchKey= PreferenceKeys.ENABLE_NOTCH,nfBottomKey= PreferenceKeys.NOTCH_FULLNESS_BOTTOM,nrTopKey= PreferenceKeys.NOTCH_RADIUS_TOP,nrBottomKey= PreferenceKeys.NOTCH_RADIUS_BOTTOM,
            animationSpeedKey= PreferenceKeys.CYCLE_SPEED,bgColorKey= "bgcolor",edgeLightKey= PreferenceKeys.PACKAGE_NAME,backgroundKey= PreferenceKeys.ENABLE_IMAGE, updateImageKey = PreferenceKeys.HAS_NEW_IMAGE, lockThicknessKey = PreferenceKeys.BORDER_SIZE_LOCK_SCREEN,
            thicknessKey= PreferenceKeys.BORDER_SIZE,listThemeKey= "listTheme", defaultColorThemeKey= "defaultColorTheme";

    static {
        // Parsed once at class load; "#RRGGBB" strings yield fully opaque ARGB ints.
        blackColor = Color.BLACK;
        blueColor= Color.parseColor("#3364FF");
        limeColor= Color.parseColor("#D1FF33");
        redColor= Color.parseColor("#E90043");
        cyanColor= Color.parseColor("#03FFFF");
    }
}
