package app.wallpaper;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.bumptech.glide.Glide;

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
        // Not cancelable, so only the target's onResourceReady closes the dialog.
        dialog.setCancelable(false);
        // An empty prefix loads imagePath as given into HomeWallpaperTarget. Any other prefix
        // loads the parsed Uri into LockWallpaperTarget.
        if (prefix.equals("")) {
            Glide.with(context).asBitmap().load(imagePath).into(new HomeWallpaperTarget(context, dialog));
        } else {
            Glide.with(context).asBitmap().load(Uri.parse(prefix + imagePath)).into(new LockWallpaperTarget(context, dialog));
        }
    }
}
