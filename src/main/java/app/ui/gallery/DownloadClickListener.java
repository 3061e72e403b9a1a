package app.ui.gallery;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.app.ActivityCompat;

import app.wallpaper.WallpaperStorage;

public final class DownloadClickListener implements android.view.View.OnClickListener {
    public final WallpaperAdapter adapter;
    public final int position;

    @Override
    public final void onClick(android.view.View view) {
        WallpaperAdapter adapter = this.adapter;
        int position = this.position;
        if (WallpaperStorage.lacksPermissions(adapter.context, WallpaperStorage.PERMISSIONS)) {
            ActivityCompat.requestPermissions((Activity) adapter.context, WallpaperStorage.PERMISSIONS, 1);
        } else {
            // Load the asset as a bitmap and hand it to the save target.
            e.c.a.g_2<Bitmap> builder = e.c.a.b.e(adapter.context).i();
            builder.u(Uri.parse("file:///android_asset/wallpapers/" + adapter.wallpaperNames.get(position)));
            builder.r(new WallpaperSaveTarget(adapter, position));
        }
    }

    public DownloadClickListener(WallpaperAdapter wallpaperadapter, int i) {
        adapter = wallpaperadapter;
        position = i;
    }
}
