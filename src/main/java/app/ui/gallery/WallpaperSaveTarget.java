/*
 * Glide target that receives the decoded bitmap of a WallpaperAdapter item and starts a
 * SaveWallpaperTask with it and that item's name.
 */
package app.ui.gallery;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.wallpaper.SaveWallpaperTask;

public class WallpaperSaveTarget extends CustomTarget {

    public final WallpaperAdapter adapter;
    public final int position;

    public WallpaperSaveTarget(WallpaperAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {

        // The request was built with asBitmap, so the resource is a Bitmap.
        Bitmap bitmap = (Bitmap) resource;
        new SaveWallpaperTask(adapter.context, bitmap, adapter.wallpaperNames.get(position)).execute();
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
