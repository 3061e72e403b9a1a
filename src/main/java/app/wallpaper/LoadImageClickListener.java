package app.wallpaper;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;

/**
 * Loads the image as a bitmap and hands it to a target that sets it as wallpaper.
 * With an empty prefix the path is used as the model directly, otherwise prefix + path is parsed as a Uri.
 */
public final class LoadImageClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final String prefix;
    public final Context context;
    public final String imagePath;
    public LoadImageClickListener(AlertDialog dialog, String prefix, Context context, String imagePath) {
        this.dialog = dialog;
        this.prefix = prefix;
        this.context = context;
        this.imagePath = imagePath;
    }
    @Override
    public void onClick(View v) {
        dialog.setCancelable(false);
        if (prefix.equals("")) {
            e.c.a.g_2 req = e.c.a.b.c(context).d(context).i();
            req.F = imagePath;
            req.I = true;
            req.r(new HomeWallpaperTarget(context, dialog));
        } else {
            e.c.a.g_2 req = e.c.a.b.c(context).d(context).i();
            req.u(Uri.parse(prefix + imagePath));
            req.r(new LockWallpaperTarget(context, dialog));
        }
    }
}
