/*
 * Click handler for saving an asset wallpaper. If storage permissions are missing it requests them
 * with request code 1. Otherwise it decodes the asset as a bitmap and hands it to a
 * WallpaperSaveTarget for the same position.
 */
package app.ui.gallery;

import android.app.Activity;
import android.net.Uri;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;

import app.wallpaper.WallpaperStorage;

public final class DownloadClickListener implements android.view.View.OnClickListener {
    public final WallpaperAdapter adapter;
    public final int position;

    @Override
    public final void onClick(android.view.View view) {
        if (WallpaperStorage.lacksPermissions(adapter.context, WallpaperStorage.PERMISSIONS)) {
            // No save happens in this branch, so the user has to tap again after granting; the
            // adapter's context must be an Activity for the cast.
            ActivityCompat.requestPermissions((Activity) adapter.context, WallpaperStorage.PERMISSIONS, 1);
        } else {
            // Load the asset as a bitmap and hand it to the save target.
            Glide.with(adapter.context).asBitmap()
                    .load(Uri.parse("file:///android_asset/wallpapers/" + adapter.wallpaperNames.get(position)))
                    .into(new WallpaperSaveTarget(adapter, position));
        }
    }

    public DownloadClickListener(WallpaperAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
