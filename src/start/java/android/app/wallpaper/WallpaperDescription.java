package android.app.wallpaper;

/**
 * Empty stand-in for an Android 16 class that Robolectric 4.18.1's ShadowWallpaperManager names in
 * its method signatures; without it WallpaperManager can't load on SDK 35 (robolectric#11520).
 * Only on the start/test classpath.
 */
public final class WallpaperDescription {
}
