/*
 * Dialog button handler that applies the held bitmap through WallpaperManager. It then shows a
 * progress dialog and posts DismissProgressRunnable, which closes it and reports success two
 * seconds later. The button index is ignored, so any button wired to this listener sets the
 * wallpaper.
 */
package app.wallpaper;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

/** Sets the bitmap as wallpaper when the dialog's button is pressed. */
public final class SetWallpaperConfirmListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final Bitmap bitmap;
    public SetWallpaperConfirmListener(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            WallpaperManager wm = WallpaperManager.getInstance(context.getApplicationContext());
            // setBitmap runs before the progress dialog is created, so on an IOException no dialog
            // appears and only the toast and log entry follow.
            wm.setBitmap(bitmap);
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Setting wallpaper....");
            progressDialog.show();
            // The progress dialog is a timed display only: the wallpaper is already set when it
            // shows.
            new Handler().postDelayed(new DismissProgressRunnable(progressDialog, context), 2000);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "Wallpaper not set", Toast.LENGTH_SHORT).show();
            Log.v("ERROR", "Wallpaper not set");
        }
    }
}
