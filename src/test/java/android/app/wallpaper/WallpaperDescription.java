package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class in its methods; without it WallpaperManager
 * cannot even load on SDK 35. Only the name is needed: no SDK 35 code makes one.
 */
public final class WallpaperDescription {
}
