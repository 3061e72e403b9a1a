package app.wallpaper;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Image target that sets the loaded bitmap as wallpaper and dismisses the dialog. */
public final class HomeWallpaperTarget extends e.c.a.p.h.c_2 {
    public final Context context;
    public final AlertDialog dialog;
    public HomeWallpaperTarget(Context context, AlertDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }
    @Override
    public void b(@NonNull Object resource, @Nullable e.c.a.p.i.b transition) {
        Bitmap bitmap = (Bitmap) resource;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            WallpaperStorage.setWallpaperCompat(context, bitmap);
        } else {
            WallpaperStorage.setWallpaperLegacy(context, bitmap);
        }
        dialog.dismiss();
    }
    @Override
    public void f(@Nullable Drawable placeholder) {}
}
