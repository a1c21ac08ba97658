package app.theme.util;

import android.graphics.Color;

public class ThemeConstants {
    public static int blackColor, blueColor, limeColor, redColor, cyanColor;
    /**
     * Key strings are shared identifiers, so renaming one stops matching values stored under the
     * old key.
     */
    public static String color4Key= "color4",color1Key= "color1",color2Key= "color2",cTopKey="ctop",cBottomKey="cbottom",
            color3Key= "color3",nHeightKey= "nheight",nWidthKey= "nwidth",notchKey= "notch",nfBottomKey= "nfbottom",nrTopKey= "nrtop",nrBottomKey= "nrbottom",
            animationSpeedKey= "animationspeed",bgColorKey= "bgcolor",edgeLightKey= "edgeLight",backgroundKey= "background", updateImageKey = "updateimage", lockThicknessKey = "lockthickness",
            thicknessKey= "thickness",listThemeKey= "listTheme", defaultColorThemeKey= "defaultColorTheme";

    static {
        // Parsed once at class load; "#RRGGBB" strings yield fully opaque ARGB ints.
        blackColor = Color.BLACK;
        blueColor= Color.parseColor("#3364FF");
        limeColor= Color.parseColor("#D1FF33");
        redColor= Color.parseColor("#E90043");
        cyanColor= Color.parseColor("#03FFFF");
    }
}
