/*
 * Handles a tap in the wallpaper options dialog by applying the held bitmap to the lock screen
 * only. The click swaps the options layout for the progress layout and sets the wallpaper
 * synchronously. It then posts LockDialogDismissRunnable for two seconds later, which closes the
 * dialog and reports success. On an IOException it closes the dialog and shows a toast straight
 * away instead.
 */
package app.wallpaper;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.IOException;

/** Sets the bitmap as the lock screen wallpaper. */
public final class LockWallpaperClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final LinearLayout optionsLayout;
    public final LinearLayout progressLayout;
    public final Context context;
    public final Bitmap bitmap;
    public LockWallpaperClickListener(AlertDialog dialog, LinearLayout optionsLayout,
                               LinearLayout progressLayout, Context context, Bitmap bitmap) {
        this.dialog = dialog;
        this.optionsLayout = optionsLayout;
        this.progressLayout = progressLayout;
        this.context = context;
        this.bitmap = bitmap;
    }
    @Override
    public void onClick(View v) {
        // Made non-cancelable so back or outside taps cannot close the dialog while the progress
        // layout shows; both the success and failure paths dismiss it themselves.
        dialog.setCancelable(false);
        optionsLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        final WallpaperManager wpmanager = WallpaperManager.getInstance(context.getApplicationContext());
        try {
            // FLAG_LOCK and the flagged setBitmap overload need API 24 (N). A null crop hint uses
            // the whole bitmap, and true allows backup. Below N this call is skipped, but the
            // delayed success path still runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                wpmanager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
            }
            // The Handler binds to the calling thread's looper, so the dismissal runs on the UI
            // thread two seconds after setBitmap returns.
            new Handler().postDelayed(
                    new LockDialogDismissRunnable(dialog, progressLayout, context), 2000L);
        } catch (IOException e) {
            // A failure undoes the progress state at once: the dialog is closed, the layout hidden
            // and no delayed runnable posted.
            e.printStackTrace();
            dialog.dismiss();
            progressLayout.setVisibility(View.GONE);
            Toast.makeText(context, "Wallpaper not set", Toast.LENGTH_SHORT).show();
        }
    }
}
