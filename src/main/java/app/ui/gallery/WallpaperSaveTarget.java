package app.ui.gallery;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.wallpaper.SaveWallpaperTask;

public class WallpaperSaveTarget extends e.c.a.p.h.c_2 {

    public final WallpaperAdapter adapter;
    public final int position;

    public WallpaperSaveTarget(WallpaperAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void b(@NonNull Object resource, @Nullable e.c.a.p.i.b transition) {

        Bitmap bitmap = (Bitmap) resource;
        new SaveWallpaperTask(adapter.context, bitmap, adapter.wallpaperNames.get(position)).execute();
    }

    @Override
    public void f(@Nullable Drawable placeholder) {

    }
}
