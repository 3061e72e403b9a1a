/*
 * Glide target that receives the decoded image, applies it through the same WallpaperStorage
 * helpers as HomeWallpaperTarget, and then closes the dialog. LoadImageClickListener creates it
 * when its prefix is non-empty, loading prefix plus path as a Uri.
 */
package app.wallpaper;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Image target that sets the loaded bitmap as wallpaper and dismisses the dialog. */
public final class LockWallpaperTarget extends CustomTarget {
    public final Context context;
    public final AlertDialog dialog;
    public LockWallpaperTarget(Context context, AlertDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }
    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
        // The cast holds only for requests built with asBitmap(). CustomTarget is used raw, so the
        // resource arrives typed as Object.
        Bitmap bitmap = (Bitmap) resource;
        // API 24 and up take setWallpaperCompat and older devices take setWallpaperLegacy; the
        // dialog is dismissed only after that call returns.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            WallpaperStorage.setWallpaperCompat(context, bitmap);
        } else {
            WallpaperStorage.setWallpaperLegacy(context, bitmap);
        }
        dialog.dismiss();
    }
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {}
}
