/*
 * Click handler that takes the crop view's cropped image and applies it as the wallpaper, choosing
 * between two storage helpers by platform version.
 */
package app.ui;

import android.os.Build;

import com.torrofen.nicyazz.CropWallActivity;

import app.wallpaper.WallpaperStorage;

public final class CropWallApplyListener implements android.view.View.OnClickListener {
    public final CropWallActivity activity;

    @Override
    public final void onClick(android.view.View view) {
        // API 24 and later use a separate path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // getCroppedImage is called inside each branch, so the image matches the crop view's
            // state at the moment of the click.
            WallpaperStorage.setWallpaperCompat(activity, activity.cropView.getCroppedImage());
        } else {
            WallpaperStorage.setWallpaperLegacy(activity, activity.cropView.getCroppedImage());
        }
    }

    public CropWallApplyListener(CropWallActivity activity) {
        this.activity = activity;
    }
}
