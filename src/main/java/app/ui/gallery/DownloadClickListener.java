package app.ui.gallery;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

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
            RequestBuilder<Bitmap> builder = Glide.with(adapter.context).asBitmap();
            builder = builder.load(Uri.parse("file:///android_asset/wallpapers/" + adapter.wallpaperNames.get(position)));
            builder.into(new WallpaperSaveTarget(adapter, position));
        }
    }

    public DownloadClickListener(WallpaperAdapter wallpaperadapter, int i) {
        adapter = wallpaperadapter;
        position = i;
    }
}
